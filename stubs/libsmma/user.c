/*
 * user.c - part of a plain stand-in for the native SMMA engine (libsmma), which cannot be had
 * here; it computes face and voice features from its input. This file: users (id, directory,
 * properties in user.yaml, per-mode templates), user vectors and the interned users handed out
 * by AuthenticationResult.getUser.
 */
#include "smma.h"

#include <stdio.h>
#include <stdlib.h>
#include <string.h>

User *user_new(const char *id, const char *dir)
{
	User *u = xcalloc(1, sizeof *u);
	u->id = xstrdup(id);
	u->dir = xstrdup(dir);
	return u;
}

User *user_copy(const User *u)
{
	User *c = user_new(u->id, u->dir);
	kv_copy(&c->props, &u->props);
	memcpy(c->t, u->t, sizeof c->t);
	return c;
}

void user_free(User *u)
{
	if (!u)
		return;
	free(u->id);
	free(u->dir);
	kv_free(&u->props);
	free(u);
}

static void chomp(char *s)
{
	size_t n = strlen(s);
	while (n && (s[n - 1] == '\n' || s[n - 1] == '\r'))
		s[--n] = 0;
}

/* Reads dir/user.yaml ("id: <id>", then "properties:" and indented "key: value" lines) and the templates.
 * The user's id is its folder's name (a moved folder renames the user), not the id line. */
int user_load(User *u, const char *dir, char *err)
{
	char *path = strf("%s/user.yaml", dir), line[4096];
	FILE *f = fopen(path, "r");
	free(path);
	if (!f) {
		snprintf(err, ERRLEN, "no user file in %s", dir);
		return -1;
	}
	char *d = xstrdup(dir);
	for (size_t n = strlen(d); n > 1 && d[n - 1] == '/'; n--)
		d[n - 1] = 0;
	free(u->id);
	free(u->dir);
	kv_free(&u->props);
	u->id = xstrdup(base_name(d));
	u->dir = d;
	while (fgets(line, sizeof line, f)) {
		chomp(line);
		char *sep = strchr(line, ':');
		if (!sep)
			continue;
		char *val = sep[1] == ' ' ? sep + 2 : sep + 1;
		*sep = 0;
		if (!strncmp(line, "  ", 2))
			kv_set(&u->props, line + 2, val);
	}
	fclose(f);
	for (int m = MODE_VOICE; m <= MODE_FACE; m++) {
		char *t = strf("%s/%s", u->dir, tmpl_name(m));
		tmpl_read(t, &u->t[m], mode_dim(m));
		free(t);
	}
	return 0;
}

int user_save(const User *u, char *err)
{
	char *path = strf("%s/user.yaml", u->dir);
	FILE *f = mkdir_p(u->dir) ? NULL : fopen(path, "w");
	int bad = !f;
	if (f) {
		fprintf(f, "id: %s\nproperties:\n", u->id);
		for (int i = 0; i < u->props.k.n; i++) {
			char *v = xstrdup(u->props.v.v[i]);
			for (char *c = v; *c; c++)
				if (*c == '\n' || *c == '\r')
					*c = ' ';
			fprintf(f, "  %s: %s\n", u->props.k.v[i], v);
			free(v);
		}
		bad = fclose(f) != 0;
	}
	if (bad)
		snprintf(err, ERRLEN, "cannot write %s", path);
	free(path);
	return bad ? -1 : 0;
}

/* Sets a property; writes user.yaml too when the user's directory exists. */
int user_set_property(User *u, const char *key, const char *val, char *err)
{
	if (!*key || strchr(key, ':') || strchr(key, '\n')) {
		snprintf(err, ERRLEN, "bad property name '%s'", key);
		return -1;
	}
	kv_set(&u->props, key, val);
	return *u->dir && is_dir(u->dir) ? user_save(u, err) : 0;
}

/* Sorted paths of the user's enrolment media: images/ *.bmp (face), audio/ *.wav (voice). */
StrList user_media(const User *u, int mode)
{
	StrList all = { 0 };
	for (int m = MODE_VOICE; m <= MODE_FACE; m++) {
		if (!(mode & m) || !*u->dir)
			continue;
		char *d = strf("%s/%s", u->dir, media_dir(m));
		StrList l = list_paths(d, media_ext(m));
		for (int i = 0; i < l.n; i++)
			sl_add(&all, l.v[i]);
		sl_free(&l);
		free(d);
	}
	return all;
}

/* Writes t as the user's template file of a mode. */
int user_write_tmpl(const User *u, int mode, const Tmpl *t, char *err)
{
	char *p = strf("%s/%s", u->dir, tmpl_name(mode));
	int rc = tmpl_write(p, t, mode_dim(mode));
	if (rc)
		snprintf(err, ERRLEN, "cannot write %s", p);
	free(p);
	return rc;
}

/* Rebuilds a mode's template from the media left in the user directory (kept if there are none). */
int user_rebuild(User *u, int mode, char *err)
{
	StrList l = user_media(u, mode);
	Tmpl t = { 0 };
	float f[FACE_DIM];
	int rc = 0;
	for (int i = 0; i < l.n && !rc; i++)
		if (!(rc = media_feature(mode, l.v[i], f, err)))
			tmpl_add(&t, f, mode_dim(mode));
	if (!rc && t.count && !(rc = user_write_tmpl(u, mode, &t, err)))
		u->t[mode] = t;
	sl_free(&l);
	return rc;
}

static pthread_mutex_t intern_mu = PTHREAD_MUTEX_INITIALIZER;
static UserVec interned;

/* One long-lived User per id, never freed (AuthenticationResult.getUser does not own it). */
User *user_intern(const char *id, const char *dir)
{
	pthread_mutex_lock(&intern_mu);
	int i = uv_find(&interned, id);
	if (i < 0) {
		User tmp = { .id = (char *)id, .dir = (char *)dir };
		uv_add(&interned, &tmp);
		i = (int)interned.n - 1;
	}
	User *u = interned.v[i];
	pthread_mutex_unlock(&intern_mu);
	return u;
}

void uv_add(UserVec *v, const User *u)
{
	if (v->n == v->cap) {
		v->cap = v->cap ? 2 * v->cap : 4;
		v->v = xrealloc(v->v, v->cap * sizeof *v->v);
	}
	v->v[v->n++] = user_copy(u);
}

void uv_clear(UserVec *v)
{
	for (size_t i = 0; i < v->n; i++)
		user_free(v->v[i]);
	v->n = 0;
}

void uv_free(UserVec *v)
{
	uv_clear(v);
	free(v->v);
}

/* Index of the user with this id, or -1. */
int uv_find(const UserVec *v, const char *id)
{
	for (size_t i = 0; i < v->n; i++)
		if (!strcmp(v->v[i]->id, id))
			return (int)i;
	return -1;
}
