/*
 * util.c - part of a plain stand-in for the native SMMA engine (libsmma), which cannot be had
 * here; it computes face and voice features from its input. This file: small string, list,
 * file and directory helpers, and the session log folders.
 */
#define _GNU_SOURCE
#include "smma.h"

#include <dirent.h>
#include <errno.h>
#include <limits.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <time.h>
#include <unistd.h>

void *xcalloc(size_t n, size_t size)
{
	void *p = calloc(n ? n : 1, size ? size : 1);
	if (!p)
		abort();
	return p;
}

void *xrealloc(void *p, size_t size)
{
	p = realloc(p, size ? size : 1);
	if (!p)
		abort();
	return p;
}

char *xstrdup(const char *s)
{
	char *d = strdup(s ? s : "");
	if (!d)
		abort();
	return d;
}

char *strf(const char *fmt, ...)
{
	va_list ap;
	char *s;
	va_start(ap, fmt);
	if (vasprintf(&s, fmt, ap) < 0)
		abort();
	va_end(ap);
	return s;
}

void sl_add(StrList *l, const char *s)
{
	if (l->n == l->cap) {
		l->cap = l->cap ? 2 * l->cap : 8;
		l->v = xrealloc(l->v, l->cap * sizeof *l->v);
	}
	l->v[l->n++] = xstrdup(s);
}

void sl_free(StrList *l)
{
	for (int i = 0; i < l->n; i++)
		free(l->v[i]);
	free(l->v);
	memset(l, 0, sizeof *l);
}

static int cmp_str(const void *a, const void *b)
{
	return strcmp(*(char *const *)a, *(char *const *)b);
}

void kv_set(KV *kv, const char *key, const char *val)
{
	for (int i = 0; i < kv->k.n; i++)
		if (!strcmp(kv->k.v[i], key)) {
			free(kv->v.v[i]);
			kv->v.v[i] = xstrdup(val);
			return;
		}
	sl_add(&kv->k, key);
	sl_add(&kv->v, val);
}

const char *kv_get(const KV *kv, const char *key)
{
	for (int i = 0; i < kv->k.n; i++)
		if (!strcmp(kv->k.v[i], key))
			return kv->v.v[i];
	return NULL;
}

void kv_copy(KV *dst, const KV *src)
{
	for (int i = 0; i < src->k.n; i++)
		kv_set(dst, src->k.v[i], src->v.v[i]);
}

void kv_free(KV *kv)
{
	sl_free(&kv->k);
	sl_free(&kv->v);
}

/* s as a malloc'd JSON string literal. */
static char *json_quote(const char *s)
{
	char *o = xcalloc(6 * strlen(s) + 3, 1), *p = o;
	*p++ = '"';
	for (; *s; s++) {
		unsigned char c = (unsigned char)*s;
		if (c == '"' || c == '\\')
			p += sprintf(p, "\\%c", c);
		else if (c < 0x20)
			p += sprintf(p, "\\u%04x", c);
		else
			*p++ = (char)c;
	}
	*p = '"';
	return o;
}

char *kv_json(const KV *kv)
{
	char *s = xstrdup("{"), *t;
	for (int i = 0; i < kv->k.n; i++) {
		char *k = json_quote(kv->k.v[i]), *v = json_quote(kv->v.v[i]);
		t = strf("%s%s%s:%s", s, i ? "," : "", k, v);
		free(s);
		free(k);
		free(v);
		s = t;
	}
	t = strf("%s}", s);
	free(s);
	return t;
}

const char *base_name(const char *path)
{
	const char *s = strrchr(path, '/');
	return s ? s + 1 : path;
}

bool has_suffix(const char *s, const char *suffix)
{
	size_t a = strlen(s), b = strlen(suffix);
	return a >= b && !strcasecmp(s + a - b, suffix);
}

bool is_dir(const char *path)
{
	struct stat st;
	return path && !stat(path, &st) && S_ISDIR(st.st_mode);
}

bool is_file(const char *path)
{
	struct stat st;
	return path && !stat(path, &st) && S_ISREG(st.st_mode);
}

/* True when path names an existing entry inside the existing directory dir (symlinks resolved). */
bool path_within(const char *path, const char *dir)
{
	char a[PATH_MAX], b[PATH_MAX];
	if (!realpath(path, a) || !realpath(dir, b))
		return false;
	size_t n = strlen(b);
	return !strncmp(a, b, n) && a[n] == '/';
}

int mkdir_p(const char *path)
{
	char *p = xstrdup(path);
	for (char *s = p + 1; *s; s++)
		if (*s == '/') {
			*s = 0;
			mkdir(p, 0777);
			*s = '/';
		}
	mkdir(p, 0777);
	free(p);
	return is_dir(path) ? 0 : -1;
}

int rm_rf(const char *path)
{
	struct stat st;
	if (lstat(path, &st))
		return errno == ENOENT ? 0 : -1;
	if (S_ISDIR(st.st_mode)) {
		StrList l = list_dir(path, LIST_FILES | LIST_DIRS, NULL);
		for (int i = 0; i < l.n; i++) {
			char *p = strf("%s/%s", path, l.v[i]);
			rm_rf(p);
			free(p);
		}
		sl_free(&l);
		return rmdir(path);
	}
	return unlink(path);
}

/* Sorted names of the entries of dir (files and/or directories, optional name suffix). */
StrList list_dir(const char *dir, int what, const char *suffix)
{
	StrList l = { 0 };
	DIR *d = dir ? opendir(dir) : NULL;
	struct dirent *e;
	while (d && (e = readdir(d))) {
		if (!strcmp(e->d_name, ".") || !strcmp(e->d_name, ".."))
			continue;
		if (suffix && !has_suffix(e->d_name, suffix))
			continue;
		char *p = strf("%s/%s", dir, e->d_name);
		if ((what & LIST_DIRS && is_dir(p)) || (what & LIST_FILES && is_file(p)))
			sl_add(&l, e->d_name);
		free(p);
	}
	if (d)
		closedir(d);
	if (l.n)
		qsort(l.v, l.n, sizeof *l.v, cmp_str);
	return l;
}

/* Sorted full paths of the files of dir whose name ends in suffix. */
StrList list_paths(const char *dir, const char *suffix)
{
	StrList l = list_dir(dir, LIST_FILES, suffix);
	for (int i = 0; i < l.n; i++) {
		char *p = strf("%s/%s", dir, l.v[i]);
		free(l.v[i]);
		l.v[i] = p;
	}
	return l;
}

/* dir/<ts><suffix> with ts zero-padded so names sort in time order; bumps ts until unused. */
char *unique_path(const char *dir, int64_t ts, const char *suffix)
{
	for (;; ts++) {
		char *p = strf("%s/%013lld%s", dir, (long long)ts, suffix);
		if (access(p, F_OK))
			return p;
		free(p);
	}
}

int write_file(const char *path, const void *a, size_t na, const void *b, size_t nb)
{
	FILE *f = fopen(path, "wb");
	if (!f)
		return -1;
	int bad = fwrite(a, 1, na, f) != na || (nb && fwrite(b, 1, nb, f) != nb);
	return fclose(f) || bad ? -1 : 0;
}

/* Creates logDir/yyyyMMdd-HHmmss-SSS (local time; a later millisecond if taken). */
char *make_session_dir(const char *logDir, char *err)
{
	if (mkdir_p(logDir)) {
		snprintf(err, ERRLEN, "cannot create log directory %s", logDir);
		return NULL;
	}
	struct timespec now;
	clock_gettime(CLOCK_REALTIME, &now);
	int64_t ms = (int64_t)now.tv_sec * 1000 + now.tv_nsec / 1000000;
	for (int tries = 0; tries < 1000; tries++, ms++) {
		time_t sec = (time_t)(ms / 1000);
		struct tm tm;
		char name[32];
		localtime_r(&sec, &tm);
		strftime(name, sizeof name, "%Y%m%d-%H%M%S", &tm);
		char *p = strf("%s/%s-%03d", logDir, name, (int)(ms % 1000));
		if (!mkdir(p, 0777))
			return p;
		free(p);
		if (errno != EEXIST)
			break;
	}
	snprintf(err, ERRLEN, "cannot create a session folder in %s", logDir);
	return NULL;
}

static pthread_mutex_t temp_mu = PTHREAD_MUTEX_INITIALIZER;
static char *temp_path;

void set_temp_dir(const char *dir)
{
	pthread_mutex_lock(&temp_mu);
	free(temp_path);
	temp_path = xstrdup(dir);
	pthread_mutex_unlock(&temp_mu);
}

/* A copy of the directory set by overrideTempDir, or NULL if none. */
char *temp_dir(void)
{
	pthread_mutex_lock(&temp_mu);
	char *p = temp_path ? xstrdup(temp_path) : NULL;
	pthread_mutex_unlock(&temp_mu);
	return p;
}
