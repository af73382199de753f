/*
 * recognizer.c - part of a plain stand-in for the native SMMA engine (libsmma), which cannot be
 * had here; it computes face and voice features from its input. This file: the recognisers
 * (MultiRecognizer base, MultiAuthenticator, MultiEnroller): loading users, sessions, frame and
 * audio processing, decisions, saving and editing enrolments.
 */
#include "smma.h"

#include <math.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define LOCK(r) pthread_mutex_lock(&(r)->mu)
#define UNLOCK(r) pthread_mutex_unlock(&(r)->mu)
#define FAIL(...) do { snprintf(err, ERRLEN, __VA_ARGS__); goto out; } while (0)

static void clear_faces(FaceSample *s, int *n)
{
	for (int i = 0; i < *n; i++)
		free(s[i].img);
	*n = 0;
}

static void clear_voices(VoiceSample *s, int *n)
{
	for (int i = 0; i < *n; i++)
		free(s[i].s);
	*n = 0;
}

Rec *rec_new(int kind)
{
	Rec *r = xcalloc(1, kind == REC_AUTH ? sizeof(Auth) : sizeof(Enroll));
	r->kind = kind;
	pthread_mutex_init(&r->mu, NULL);
	r->saveMedia = true;
	r->face.base.maxEnroll = FACE_SAMPLES;
	r->face.trackMin = 3;
	r->face.skip = 2;
	r->voice.base.maxEnroll = VOICE_SAMPLES;
	if (kind == REC_AUTH) {
		((Auth *)r)->level = 2;
		((Auth *)r)->res.user = user_intern("", "");
	} else {
		((Enroll *)r)->cur = user_new("", "");
	}
	return r;
}

void rec_free(Rec *r)
{
	free(r->enrollDir);
	free(r->logDir);
	free(r->sessionDir);
	kv_free(&r->meta);
	uv_free(&r->users);
	free(r->voice.ep);
	free(r->vad.blk);
	free(r->vad.utt);
	if (r->kind == REC_AUTH) {
		Auth *a = (Auth *)r;
		free(a->best);
		clear_faces(a->kept, &a->nkept);
	} else {
		Enroll *e = (Enroll *)r;
		user_free(e->cur);
		clear_faces(e->fs, &e->nfs);
		clear_voices(e->vs, &e->nvs);
	}
	pthread_mutex_destroy(&r->mu);
	free(r);
}

/* Mode bits named by model asset paths: a file name starting "face-" is face, "voice-" voice. */
int asset_modes(const char *const *assets, int n)
{
	int modes = 0;
	for (int i = 0; i < n; i++) {
		const char *b = base_name(assets[i]);
		modes |= !strncmp(b, "face-", 5) ? MODE_FACE : !strncmp(b, "voice-", 6) ? MODE_VOICE : 0;
	}
	return modes;
}

/* Clears everything a session accumulates (called by start and load). */
static void reset_session(Rec *r)
{
	FaceState *fs = &r->face;
	VoiceState *vs = &r->voice;
	fs->faceStatus = fs->lightStatus = 0;
	fs->brightness = 0;
	vs->noiseStatus = 0;
	vs->energy = 0;
	vs->nEp = vs->nGood = 0;
	r->frames = 0;
	r->tracked = 0;
	r->moved = false;
	r->vad.nblk = r->vad.above = r->vad.silent = 0;
	r->vad.speech = false;
	r->vad.n = 0;
	for (int i = 0; i < NOISE_BLOCKS; i++)   /* prior noise floor until 1.5 s of audio has been seen */
		r->vad.hist[i] = 100;
	if (r->kind == REC_AUTH) {
		Auth *a = (Auth *)r;
		memset(&a->res, 0, sizeof a->res);
		a->res.user = user_intern("", "");
		a->res.modes = r->modes;
		memset(a->best, 0, r->users.n * sizeof *a->best);
		clear_faces(a->kept, &a->nkept);
	} else {
		Enroll *e = (Enroll *)r;
		clear_faces(e->fs, &e->nfs);
		clear_voices(e->vs, &e->nvs);
	}
}

/* Every user whose folder in enrollDir loads (folders that do not are skipped). */
static UserVec load_users(const char *enrollDir)
{
	UserVec users = { 0 };
	StrList dirs = list_dir(enrollDir, LIST_DIRS, NULL);
	for (int i = 0; i < dirs.n; i++) {
		char *d = strf("%s/%s", enrollDir, dirs.v[i]), e2[ERRLEN];
		User *u = user_new("", "");
		if (!user_load(u, d, e2))
			uv_add(&users, u);
		user_free(u);
		free(d);
	}
	sl_free(&dirs);
	return users;
}

int rec_load(Rec *r, char **assets, int nassets, const char *enrollDir, const char *logDir, char *err)
{
	int rc = -1, modes = asset_modes((const char *const *)assets, nassets), usable = 0;
	UserVec users = { 0 };
	LOCK(r);
	if (r->started)
		FAIL("cannot load while started");
	if (!modes)
		FAIL("no face- or voice- model among the %d model assets", nassets);
	users = load_users(enrollDir);
	for (size_t i = 0; i < users.n; i++) {
		const User *u = users.v[i];
		usable += (modes & MODE_FACE && u->t[MODE_FACE].count) || (modes & MODE_VOICE && u->t[MODE_VOICE].count);
	}
	if (r->kind == REC_AUTH && !usable)
		FAIL("no users enrolled");
	uv_free(&r->users);
	r->users = users;
	users.v = NULL;
	users.n = 0;
	r->modes = modes;
	free(r->enrollDir);
	free(r->logDir);
	r->enrollDir = xstrdup(enrollDir);
	if (logDir) {
		r->logDir = xstrdup(logDir);
	} else {
		char *t = temp_dir();
		r->logDir = t ? strf("%s/smmaLogs", t) : NULL;
		free(t);
	}
	if (r->kind == REC_AUTH)
		((Auth *)r)->best = xrealloc(((Auth *)r)->best, (r->users.n + 1) * sizeof *((Auth *)r)->best);
	reset_session(r);
	rc = 0;
out:
	UNLOCK(r);
	uv_free(&users);
	return rc;
}

int rec_set_descriptor(Rec *r, int mode, const DataDesc *d, char *err)
{
	int kind = mode == MODE_FACE ? DESC_IMAGE : mode == MODE_VOICE ? DESC_AUDIO : -1;
	if (!d || d->kind != kind) {
		snprintf(err, ERRLEN, "mode %d needs an %s descriptor", mode, mode == MODE_FACE ? "image" : "audio");
		return -1;
	}
	LOCK(r);
	if (mode == MODE_FACE)
		r->img = *(const ImageDesc *)d;
	else
		r->aud = *(const AudioDesc *)d;
	UNLOCK(r);
	return 0;
}

/* A loaded user, or a new one at enrollDir/<id> (read from disk if it is there). */
User *rec_get_user(Rec *r, const char *id)
{
	User *u = NULL;
	char e2[ERRLEN];
	LOCK(r);
	int i = uv_find(&r->users, id);
	if (i >= 0)
		u = user_copy(r->users.v[i]);
	if (!u) {
		char *d = r->enrollDir ? strf("%s/%s", r->enrollDir, id) : xstrdup("");
		u = user_new(id, d);
		if (*d)
			user_load(u, d, e2);   /* picks up a saved user.yaml if there is one */
		free(d);
	}
	UNLOCK(r);
	return u;
}

int rec_start(Rec *r, char *err)
{
	int rc = 0;
	LOCK(r);
	reset_session(r);
	free(r->sessionDir);
	r->sessionDir = r->logDir ? make_session_dir(r->logDir, err) : NULL;
	if (r->logDir && !r->sessionDir)
		rc = -1;
	r->started = rc == 0;
	UNLOCK(r);
	return rc;
}

/* Stops the session and writes the metadata pairs to <session folder>/metadata.json. */
int rec_stop(Rec *r, char *err)
{
	int rc = 0;
	LOCK(r);
	r->started = false;
	if (r->sessionDir) {
		char *p = strf("%s/metadata.json", r->sessionDir), *json = kv_json(&r->meta);
		if ((rc = write_file(p, json, strlen(json), NULL, 0)))
			snprintf(err, ERRLEN, "cannot write %s", p);
		free(p);
		free(json);
	}
	UNLOCK(r);
	return rc;
}

/* Picks the best user for the session so far; a passing user becomes the result until the next start. */
static void auth_decide(Auth *a)
{
	Rec *r = &a->base;
	if (*a->res.user->id)
		return;
	float thr = level_threshold(a->level);
	AuthRes best = { 0 };
	double bestMean = -1;
	bool bestPass = false;
	int bestU = -1;
	for (size_t u = 0; u < r->users.n; u++) {
		AuthRes c = { .modes = r->modes, .allValid = true };
		bool any = false, all = true;
		double sum = 0;
		int nm = 0;
		for (int m = MODE_VOICE; m <= MODE_FACE; m++) {
			if (!(r->modes & m))
				continue;
			bool live = m != MODE_FACE || !r->face.liveness || r->moved;
			c.score[m] = a->best[u][m];
			c.auth[m] = c.score[m] >= thr && live;
			c.valid[m] = c.score[m] >= thr - VALID_MARGIN && live;
			c.allValid &= c.valid[m];
			any |= c.auth[m];
			all &= c.auth[m];
			sum += c.score[m];
			nm++;
		}
		double mean = sum / nm;
		bool pass = a->comb == 0 ? any : a->comb == 1 ? mean >= thr && c.allValid : all;
		if ((pass && !bestPass) || (pass == bestPass && mean > bestMean)) {
			best = c;
			bestU = (int)u;
			bestPass = pass;
			bestMean = mean;
		}
	}
	if (bestU < 0)
		return;
	best.user = bestPass ? user_intern(r->users.v[bestU]->id, r->users.v[bestU]->dir) : user_intern("", "");
	a->res = best;
}

static FaceSample face_sample(int64_t ts, const uint8_t *gray, int w, int h, const FaceInfo *fi, int user)
{
	FaceSample s = { .ts = ts, .w = w, .h = h, .user = user, .img = xcalloc((size_t)w * h, 1) };
	memcpy(s.img, gray, (size_t)w * h);
	memcpy(s.f, fi->feat, sizeof s.f);
	return s;
}

static bool spaced(const FaceSample *s, int n, int64_t ts)
{
	return n == 0 || llabs(ts - s[n - 1].ts) >= SAMPLE_GAP_MS;
}

/* A tracked face frame: enrolment keeps spaced samples, authentication scores and keeps matches. */
static void use_face(Rec *r, int64_t ts, const uint8_t *gray, const FaceInfo *fi)
{
	int w = r->img.cols, h = r->img.rows;
	if (r->kind == REC_ENROLL) {
		Enroll *e = (Enroll *)r;
		if (e->nfs < FACE_SAMPLES && spaced(e->fs, e->nfs, ts))
			e->fs[e->nfs++] = face_sample(ts, gray, w, h, fi, -1);
		return;
	}
	Auth *a = (Auth *)r;
	int bestU = -1;
	float bestS = 0;
	for (size_t u = 0; u < r->users.n; u++) {
		if (!r->users.v[u]->t[MODE_FACE].count)
			continue;
		float s = match_score(fi->feat, r->users.v[u]->t[MODE_FACE].mean, FACE_DIM);
		a->best[u][MODE_FACE] = fmaxf(a->best[u][MODE_FACE], s);
		if (s > bestS) {
			bestS = s;
			bestU = (int)u;
		}
	}
	bool live = !r->face.liveness || r->moved;
	if (bestU >= 0 && bestS >= level_threshold(a->level) && live && a->nkept < KEEP_FRAMES &&
	    spaced(a->kept, a->nkept, ts))
		a->kept[a->nkept++] = face_sample(ts, gray, w, h, fi, bestU);
	auth_decide(a);
}

static int process_frame(Rec *r, int64_t ts, const uint8_t *data, size_t len, char *err)
{
	const ImageDesc *d = &r->img;
	int bpp = d->type == 3 || d->type == 5 ? 3 : d->type == 4 || d->type == 6 ? 4 : 1;
	if (d->rows <= 0 || d->cols <= 0) {
		snprintf(err, ERRLEN, "no image descriptor set for the face mode");
		return -1;
	}
	if (len < (size_t)d->rows * d->cols * bpp) {
		snprintf(err, ERRLEN, "frame of %zu bytes is smaller than %dx%d", len, d->cols, d->rows);
		return -1;
	}
	uint8_t *g = bpp > 1 ? to_gray(data, d->cols, d->rows, bpp) : NULL;
	const uint8_t *gray = g ? g : data;
	FaceInfo fi;
	face_analyze(gray, d->cols, d->rows, &fi);
	r->face.brightness = fi.bright;
	r->face.lightStatus = fi.light;
	r->face.faceStatus = fi.face;
	if (++r->frames > r->face.skip) {
		r->tracked = fi.face == STATUS_OK ? r->tracked + 1 : 0;
		if (r->tracked >= 2) {   /* the previous frame stored prevGrid */
			double diff = 0;
			for (int i = 0; i < FACE_DIM; i++)
				diff += fabsf(fi.grid[i] - r->prevGrid[i]);
			r->moved |= diff / FACE_DIM >= LIVE_DIFF;
		}
		memcpy(r->prevGrid, fi.grid, sizeof fi.grid);
		if (fi.face == STATUS_OK && r->tracked >= r->face.trackMin)
			use_face(r, ts, gray, &fi);
	}
	free(g);
	return 0;
}

static int noise_status(float noise, int quality)
{
	float k = 1 + 0.5f * (quality > 0 ? quality : 0);
	return noise < 300 / k ? STATUS_OK : noise < 1000 / k ? STATUS_POOR : STATUS_NONE;
}

/* An utterance has ended: count the endpoint and use it when it is long and clean enough. */
static void end_utterance(Rec *r, int rate, bool tooLong)
{
	Vad *v = &r->vad;
	VoiceState *vs = &r->voice;
	size_t tail = v->voicedN + 2 * (size_t)v->blockLen, n = tooLong || tail > v->n ? v->n : tail;
	double e = 0;
	for (size_t i = 0; i < v->voicedN; i++)
		e += (double)v->utt[i] * v->utt[i];
	bool loud = v->voicedN && sqrt(e / v->voicedN) >= 3 * v->noise;
	bool good = !tooLong && loud && v->voicedN >= (size_t)(0.4 * rate) && vs->noiseStatus != STATUS_NONE;
	v->speech = false;
	v->above = v->silent = 0;
	vs->ep = xrealloc(vs->ep, (vs->nEp + 1) * sizeof *vs->ep);
	vs->ep[vs->nEp++] = v->endMs;
	if (good) {
		vs->nGood++;
		VoiceSample s = { .ts = v->startMs, .rate = rate, .n = n };
		voice_feature(v->utt, n, rate, s.f);
		if (r->kind == REC_ENROLL) {
			Enroll *e = (Enroll *)r;
			if (e->nvs < VOICE_SAMPLES) {
				s.s = xcalloc(n, 2);
				memcpy(s.s, v->utt, n * 2);
				e->vs[e->nvs++] = s;
			}
		} else {
			Auth *a = (Auth *)r;
			for (size_t u = 0; u < r->users.n; u++)
				if (r->users.v[u]->t[MODE_VOICE].count)
					a->best[u][MODE_VOICE] = fmaxf(a->best[u][MODE_VOICE],
						match_score(s.f, r->users.v[u]->t[MODE_VOICE].mean, VOICE_DIM));
			auth_decide(a);
		}
	}
	v->n = 0;
}

static void utt_append(Vad *v)
{
	if (v->n + v->blockLen > v->cap) {
		v->cap = 2 * (v->n + v->blockLen);
		v->utt = xrealloc(v->utt, v->cap * sizeof *v->utt);
	}
	memcpy(v->utt + v->n, v->blk, v->blockLen * sizeof *v->blk);
	v->n += v->blockLen;
}

/*
 * One 10 ms block: energy = 4 RMS / 32768 (clipped to 1); the noise floor is the lowest block
 * RMS of the last 1.5 s; speech starts after two blocks above max(4 x noise floor, 300) and ends
 * after 300 ms below it (or when longer than 4 s).
 */
static void vad_block(Rec *r, int64_t endMs, int rate)
{
	Vad *v = &r->vad;
	double e = 0;
	for (int i = 0; i < v->blockLen; i++)
		e += (double)v->blk[i] * v->blk[i];
	float rms = (float)sqrt(e / v->blockLen);
	v->hist[v->hpos] = rms;
	v->hpos = (v->hpos + 1) % NOISE_BLOCKS;
	v->noise = rms;
	for (int i = 0; i < NOISE_BLOCKS; i++)
		v->noise = fminf(v->noise, v->hist[i]);
	float thr = fmaxf(4 * v->noise, 300);
	r->voice.energy = fminf(1, rms * 4 / 32768);
	if (!v->speech) {
		if (rms > thr) {
			if (v->above++ == 0)
				v->startMs = endMs - 10;
			utt_append(v);
			v->endMs = endMs;
			v->voicedN = v->n;
			v->speech = v->above >= 2;
		} else {
			v->above = 0;
			v->n = 0;
			utt_append(v);       /* one block of lead-in */
		}
	} else {
		utt_append(v);
		if (rms > thr) {
			v->silent = 0;
			v->voicedN = v->n;
			v->endMs = endMs;
		} else if (++v->silent >= 30) {
			end_utterance(r, rate, false);
		}
		if (v->speech && v->n > 4 * (size_t)rate)
			end_utterance(r, rate, true);
	}
	r->voice.noiseStatus = noise_status(v->noise, r->voice.quality);
}

static int process_audio(Rec *r, int64_t ts, const uint8_t *data, size_t len, char *err)
{
	const AudioDesc *d = &r->aud;
	int rate = d->rate > 0 ? d->rate : 16000, ch = d->channels > 0 ? d->channels : 1;
	long bits = d->bits > 0 ? d->bits : 16;
	if (bits != 16 || rate < 1000) {
		snprintf(err, ERRLEN, "unsupported audio: %ld bits at %d Hz (16-bit PCM needed)", bits, rate);
		return -1;
	}
	Vad *v = &r->vad;
	if (v->blockLen != rate / 100) {
		v->blockLen = rate / 100;
		v->blk = xrealloc(v->blk, v->blockLen * sizeof *v->blk);
		v->nblk = 0;
	}
	size_t frames = len / (2 * (size_t)ch);
	for (size_t i = 0; i < frames; i++) {
		long sum = 0;
		for (int c = 0; c < ch; c++) {
			const uint8_t *p = data + 2 * (i * ch + c);
			sum += (int16_t)(uint16_t)(p[0] | p[1] << 8);
		}
		v->blk[v->nblk++] = (int16_t)(sum / ch);
		if (v->nblk == v->blockLen) {
			vad_block(r, ts + (int64_t)(i + 1) * 1000 / rate, rate);
			v->nblk = 0;
		}
	}
	if (r->voice.batch && v->speech)
		end_utterance(r, rate, false);
	return 0;
}

int rec_process(Rec *r, int mode, int64_t ts, const uint8_t *data, size_t len, char *err)
{
	int rc = 0;
	LOCK(r);
	if (mode != MODE_FACE && mode != MODE_VOICE) {
		snprintf(err, ERRLEN, "unknown data mode %d", mode);
		rc = -1;
	} else if (r->started && (r->modes & mode)) {  /* data after stop or of an unloaded mode is dropped */
		rc = mode == MODE_FACE ? process_frame(r, ts, data, len, err) : process_audio(r, ts, data, len, err);
	}
	UNLOCK(r);
	return rc;
}

static bool enroll_done_locked(const Enroll *e)
{
	int modes = e->base.modes;
	return modes && (!(modes & MODE_FACE) || e->nfs >= FACE_SAMPLES) &&
	       (!(modes & MODE_VOICE) || e->nvs >= VOICE_SAMPLES);
}

bool enroll_done(Enroll *e)
{
	LOCK(&e->base);
	bool done = enroll_done_locked(e);
	UNLOCK(&e->base);
	return done;
}

/* Replaces (or adds) the loaded copy of u. */
static void put_user(Rec *r, const User *u)
{
	int i = uv_find(&r->users, u->id);
	if (i < 0) {
		uv_add(&r->users, u);
	} else {
		user_free(r->users.v[i]);
		r->users.v[i] = user_copy(u);
	}
}

/* Writes the new templates, user.yaml and (if enabled) the media of the loaded modes. */
int enroll_save(Enroll *e, char *err)
{
	Rec *r = &e->base;
	User *u = NULL;
	char *md = NULL, *p = NULL;
	int rc = -1;
	LOCK(r);
	if (!*e->cur->id)
		FAIL("no current user to save");
	if (!r->enrollDir || !*r->enrollDir)
		FAIL("recognizer not loaded");
	if (!enroll_done_locked(e))
		FAIL("enrollment is not complete");
	u = user_copy(e->cur);
	free(u->dir);
	u->dir = strf("%s/%s", r->enrollDir, u->id);
	if (user_save(u, err))
		goto out;
	for (int m = MODE_VOICE; m <= MODE_FACE; m++) {
		if (!(r->modes & m))
			continue;
		Tmpl t = { 0 };
		int n = m == MODE_FACE ? e->nfs : e->nvs;
		free(md);
		md = strf("%s/%s", u->dir, media_dir(m));
		rm_rf(md);             /* a new enrolment replaces the old media of this mode */
		if (r->saveMedia && mkdir_p(md))
			FAIL("cannot create %s", md);
		for (int i = 0; i < n; i++) {
			bool face = m == MODE_FACE;
			tmpl_add(&t, face ? e->fs[i].f : e->vs[i].f, mode_dim(m));
			if (!r->saveMedia)
				continue;
			free(p);
			p = unique_path(md, face ? e->fs[i].ts : e->vs[i].ts, media_ext(m));
			if (face ? bmp_write_gray(p, e->fs[i].img, e->fs[i].w, e->fs[i].h)
			         : wav_write(p, e->vs[i].s, e->vs[i].n, e->vs[i].rate))
				FAIL("cannot write %s", p);
		}
		if (user_write_tmpl(u, m, &t, err))
			goto out;
		u->t[m] = t;
	}
	put_user(r, u);
	free(e->cur->dir);
	e->cur->dir = xstrdup(u->dir);
	rc = 0;
out:
	UNLOCK(r);
	user_free(u);
	free(md);
	free(p);
	return rc;
}

/* The loaded user with this id, else the one saved at enrollDir/<id>; NULL if neither. */
static User *resolve_user(Rec *r, const char *id, char *err)
{
	int i = uv_find(&r->users, id);
	if (i >= 0)
		return user_copy(r->users.v[i]);
	char *d = strf("%s/%s", r->enrollDir ? r->enrollDir : "", id);
	User *u = user_new(id, d);
	if (!*id || user_load(u, d, err)) {
		snprintf(err, ERRLEN, "unknown user '%s'", id);
		user_free(u);
		u = NULL;
	}
	free(d);
	return u;
}

/* Deletes one enrolment file of a user and rebuilds that mode's template from the rest. */
int enroll_delete_file(Enroll *e, int mode, const char *id, const char *path, char *err)
{
	Rec *r = &e->base;
	User *u = NULL;
	StrList l = { 0 };
	char *md = NULL;
	int rc = -1;
	LOCK(r);
	if (mode != MODE_FACE && mode != MODE_VOICE)
		FAIL("mode must be 1 (voice) or 2 (face), not %d", mode);
	if (!(u = resolve_user(r, id, err)))
		goto out;
	md = strf("%s/%s", u->dir, media_dir(mode));
	if (!is_file(path) || !has_suffix(path, media_ext(mode)) || !path_within(path, md))
		FAIL("%s is not a %s enrollment file of user '%s'", path, mode == MODE_FACE ? "face" : "voice", id);
	l = user_media(u, mode);
	if (l.n <= 1)
		FAIL("cannot remove the last enrollment sample of user '%s'", id);
	if (unlink(path))
		FAIL("cannot delete %s", path);
	if (user_rebuild(u, mode, err))
		goto out;
	if (uv_find(&r->users, id) >= 0)
		put_user(r, u);
	rc = 0;
out:
	UNLOCK(r);
	user_free(u);
	sl_free(&l);
	free(md);
	return rc;
}

/* Removes enrollDir/<id> and forgets the user. */
int enroll_unenroll(Enroll *e, const char *id, char *err)
{
	Rec *r = &e->base;
	int rc = -1, i;
	char *d = NULL;
	LOCK(r);
	if (!*id || strchr(id, '/') || !strcmp(id, "..") || !r->enrollDir)
		FAIL("cannot unenroll user '%s'", id);
	d = strf("%s/%s", r->enrollDir, id);
	i = uv_find(&r->users, id);
	if (i < 0 && !is_dir(d))
		FAIL("unknown user '%s'", id);
	if (rm_rf(d))
		FAIL("cannot remove %s", d);
	if (i >= 0) {
		user_free(r->users.v[i]);
		memmove(r->users.v + i, r->users.v + i + 1, (r->users.n - i - 1) * sizeof *r->users.v);
		r->users.n--;
	}
	rc = 0;
out:
	UNLOCK(r);
	free(d);
	return rc;
}

/* Rebuilds, from the saved media, the templates of every user in enrollDir for the asset's mode. */
int regenerate(const char *asset, const char *enrollDir, char *err)
{
	int modes = asset_modes(&asset, 1), rc = 0;
	if (!modes)             /* an asset of no known mode: rebuild both */
		modes = MODE_BOTH;
	UserVec users = load_users(enrollDir);
	for (size_t i = 0; i < users.n && !rc; i++)
		for (int m = MODE_VOICE; m <= MODE_FACE && !rc; m++)
			if (modes & m)
				rc = user_rebuild(users.v[i], m, err);
	uv_free(&users);
	return rc;
}

/* Folds the session's matching face frames into the user's template (and writes them as media). */
StrList auth_enhance(Auth *a, const char *id, bool writeMedia, char *err)
{
	Rec *r = &a->base;
	StrList out = { 0 };
	char *md = NULL, *p;
	LOCK(r);
	int u = uv_find(&r->users, id), added = 0;
	if (u < 0) {
		snprintf(err, ERRLEN, "unknown user '%s'", id);
		goto done;
	}
	User *usr = r->users.v[u];
	md = strf("%s/images", usr->dir);
	for (int k = 0; k < a->nkept; k++) {
		const FaceSample *s = &a->kept[k];
		if (s->user != u)
			continue;
		tmpl_add(&usr->t[MODE_FACE], s->f, FACE_DIM);
		added++;
		if (!writeMedia)
			continue;
		p = mkdir_p(md) ? NULL : unique_path(md, s->ts, "_enhance.bmp");
		if (p && !bmp_write_gray(p, s->img, s->w, s->h))
			sl_add(&out, p);
		free(p);
	}
	if (added)
		user_write_tmpl(usr, MODE_FACE, &usr->t[MODE_FACE], err);
	clear_faces(a->kept, &a->nkept);
done:
	UNLOCK(r);
	free(md);
	return out;
}

char *auth_result_string(const AuthRes *res)
{
	char *s = strf("AuthenticationResult{user='%s'", res->user->id), *t;
	for (int m = MODE_VOICE; m <= MODE_FACE; m++)
		if (res->modes & m) {
			t = strf("%s, %s=%.3f%s%s", s, m == MODE_FACE ? "face" : "voice", res->score[m],
			         res->auth[m] ? " authentic" : "", res->valid[m] ? " valid" : "");
			free(s);
			s = t;
		}
	t = strf("%s, allModesValid=%s}", s, res->allValid ? "true" : "false");
	free(s);
	return t;
}

Rec *rec_of_voice(VoiceState *vs)
{
	return (Rec *)((char *)vs - offsetof(Rec, voice));
}
