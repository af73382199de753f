/*
 * data.c - part of a plain stand-in for the native SMMA engine (libsmma), which cannot be had
 * here; it computes face and voice features from its input. This file: image and audio data
 * containers read from BMP/WAV files, and the AVDataStore, a recorded data set laid out as
 * <root>/<user>/<session>/ holding image and audio files, with per-media "<file>.properties"
 * files of key=value lines.
 */
#include "smma.h"

#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

Container *read_image(const char *path, char *err)
{
	Image im;
	if (bmp_read(path, &im, err))
		return NULL;
	ImageBox *b = xcalloc(1, sizeof *b);
	b->d = (ImageDesc){ .base.kind = DESC_IMAGE, .rows = im.h, .cols = im.w, .type = im.ch == 1 ? 2 : 3 };
	b->base.desc = &b->d.base;
	b->base.data = im.px;
	b->base.size = (size_t)im.w * im.h * im.ch;
	return &b->base;
}

/* Concatenates PCM16 WAV files (same rate and channels) with silenceMs of zeros between them,
 * cut to durationMs when that is > 0. */
Container *read_audio(char **paths, int n, int silenceMs, int durationMs, char *err)
{
	Audio all = { 0 }, a;
	for (int i = 0; i < n; i++) {
		if (wav_read(paths[i], &a, err))
			goto fail;
		if (i && (a.rate != all.rate || a.ch != all.ch)) {
			snprintf(err, ERRLEN, "%s: %d Hz x %d differs from %d Hz x %d", paths[i], a.rate, a.ch, all.rate, all.ch);
			free(a.s);
			goto fail;
		}
		size_t gap = i && silenceMs > 0 ? (size_t)silenceMs * a.rate / 1000 : 0;
		all.s = xrealloc(all.s, (all.frames + gap + a.frames) * a.ch * sizeof *all.s);
		memset(all.s + all.frames * a.ch, 0, gap * a.ch * sizeof *all.s);
		memcpy(all.s + (all.frames + gap) * a.ch, a.s, a.frames * a.ch * sizeof *a.s);
		all.frames += gap + a.frames;
		all.rate = a.rate;
		all.ch = a.ch;
		free(a.s);
	}
	if (!n) {
		snprintf(err, ERRLEN, "no audio files given");
		return NULL;
	}
	if (durationMs > 0 && (size_t)durationMs * all.rate / 1000 < all.frames)
		all.frames = (size_t)durationMs * all.rate / 1000;
	AudioBox *b = xcalloc(1, sizeof *b);
	b->d = (AudioDesc){ .base.kind = DESC_AUDIO, .rate = all.rate, .channels = all.ch, .bits = 16 };
	b->base.desc = &b->d.base;
	b->base.size = all.frames * all.ch * 2;
	b->base.data = xcalloc(b->base.size, 1);
	for (size_t i = 0; i < all.frames * all.ch; i++) {
		b->base.data[2 * i] = (uint8_t)(all.s[i] & 0xff);
		b->base.data[2 * i + 1] = (uint8_t)((uint16_t)all.s[i] >> 8);
	}
	free(all.s);
	return &b->base;
fail:
	free(all.s);
	return NULL;
}

Container *container_copy(const Container *c)
{
	bool image = c->desc->kind == DESC_IMAGE;
	size_t sz = image ? sizeof(ImageBox) : sizeof(AudioBox);
	Container *d = xcalloc(1, sz);
	memcpy(d, c, sz);
	d->desc = image ? &((ImageBox *)d)->d.base : &((AudioBox *)d)->d.base;
	d->data = xcalloc(c->size, 1);
	memcpy(d->data, c->data, c->size);
	return d;
}

void container_free(Container *c)
{
	if (c)
		free(c->data);
	free(c);
}

long audio_length_ms(const AudioBox *a)
{
	return a->d.rate > 0 && a->d.channels > 0 ? (long)(a->base.size / 2 / a->d.channels * 1000 / a->d.rate) : 0;
}

/* Extension filters: "" or NULL keeps the defaults (.bmp/.png/.jpg/.jpeg and .wav). */
static char *ext_of(const char *e)
{
	return e && *e ? (*e == '.' ? xstrdup(e) : strf(".%s", e)) : NULL;
}

AVStore *av_new(const char *root, const char *imgExt, const char *audExt, char *err)
{
	if (!is_dir(root)) {
		snprintf(err, ERRLEN, "data store %s is not a directory", root ? root : "(null)");
		return NULL;
	}
	AVStore *s = xcalloc(1, sizeof *s);
	s->root = xstrdup(root);
	for (size_t n = strlen(s->root); n > 1 && s->root[n - 1] == '/'; n--)
		s->root[n - 1] = 0;
	s->imgExt = ext_of(imgExt);
	s->audExt = ext_of(audExt);
	s->seed = (unsigned)time(NULL) ^ (unsigned)(uintptr_t)s;
	return s;
}

void av_free(AVStore *s)
{
	if (s) {
		free(s->root);
		free(s->imgExt);
		free(s->audExt);
	}
	free(s);
}

/* root, root/user or root/user/session. */
char *av_path(const AVStore *s, const char *user, const char *session)
{
	return !user ? xstrdup(s->root) : !session ? strf("%s/%s", s->root, user) : strf("%s/%s/%s", s->root, user, session);
}

/* Sorted paths of a session's image (or audio) files. */
StrList av_media(const AVStore *s, const char *user, const char *session, bool audio)
{
	static const char *const imgs[] = { ".bmp", ".png", ".jpg", ".jpeg" };
	char *dir = av_path(s, user, session);
	StrList all = list_paths(dir, NULL), out = { 0 };
	const char *want = audio ? s->audExt : s->imgExt;
	for (int i = 0; i < all.n; i++) {
		bool keep = want ? has_suffix(all.v[i], want) : audio && has_suffix(all.v[i], ".wav");
		for (int k = 0; !want && !audio && k < 4; k++)
			keep |= has_suffix(all.v[i], imgs[k]);
		if (keep)
			sl_add(&out, all.v[i]);
	}
	sl_free(&all);
	free(dir);
	return out;
}

/* A random subdirectory name of dir containing filter (any if filter is empty), "" if none. */
char *av_random(AVStore *s, const char *dir, const char *filter)
{
	StrList all = list_dir(dir, LIST_DIRS, NULL), ok = { 0 };
	for (int i = 0; i < all.n; i++)
		if (!filter || strstr(all.v[i], filter))
			sl_add(&ok, all.v[i]);
	char *pick = xstrdup(ok.n ? ok.v[rand_r(&s->seed) % ok.n] : "");
	sl_free(&all);
	sl_free(&ok);
	return pick;
}

static void read_props(const char *media, KV *kv)
{
	char *p = strf("%s.properties", media), line[4096];
	FILE *f = fopen(p, "r");
	while (f && fgets(line, sizeof line, f)) {
		line[strcspn(line, "\r\n")] = 0;
		char *eq = strchr(line, '=');
		if (eq && line[0] != '#') {
			*eq = 0;
			kv_set(kv, line, eq + 1);
		}
	}
	if (f)
		fclose(f);
	free(p);
}

/* The value of key in <media>.properties, "" if absent. */
char *av_read_prop(const char *media, const char *key)
{
	KV kv = { 0 };
	read_props(media, &kv);
	char *v = xstrdup(kv_get(&kv, key));
	kv_free(&kv);
	return v;
}

int av_write_prop(const char *media, const char *key, const char *val, char *err)
{
	if (!*key || strpbrk(key, "=\r\n") || strpbrk(val, "\r\n")) {
		snprintf(err, ERRLEN, "bad property %s=%s", key, val);
		return -1;
	}
	KV kv = { 0 };
	read_props(media, &kv);
	kv_set(&kv, key, val);
	char *p = strf("%s.properties", media);
	FILE *f = fopen(p, "w");
	for (int i = 0; f && i < kv.k.n; i++)
		fprintf(f, "%s=%s\n", kv.k.v[i], kv.v.v[i]);
	int rc = !f || fclose(f) ? -1 : 0;
	if (rc)
		snprintf(err, ERRLEN, "cannot write %s", p);
	free(p);
	kv_free(&kv);
	return rc;
}
