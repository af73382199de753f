/*
 * jni.c - part of a plain stand-in for the native SMMA engine (libsmma), which cannot be had
 * here; it computes face and voice features from its input. This file: the JNI functions behind
 * com.veldenia.smma.smmaJNI, registered with RegisterNatives in JNI_OnLoad. Object addresses
 * are passed as jlong; every *_SWIGUpcast returns its argument because each C struct starts
 * with its base struct. Errors become java.lang.RuntimeException.
 */
#include "smma.h"

#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define J JNIEnv *env, jclass jc
#define PTR(T, p) ((T *)(intptr_t)(p))
#define JP(p) ((jlong)(intptr_t)(p))

static jobject asset_manager;

static void throw_rt(JNIEnv *env, const char *msg)
{
	jclass c = (*env)->FindClass(env, "java/lang/RuntimeException");
	if (c)
		(*env)->ThrowNew(env, c, msg);
}

/* A malloc'd copy of a Java string ("" for null). */
static char *jstr(JNIEnv *env, jstring s)
{
	const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
	char *d = xstrdup(c);
	if (c)
		(*env)->ReleaseStringUTFChars(env, s, c);
	return d;
}

static jstring jnew(JNIEnv *env, const char *s)
{
	return (*env)->NewStringUTF(env, s ? s : "");
}

/* jstring result that frees its malloc'd source. */
static jstring jnew_free(JNIEnv *env, char *s)
{
	jstring j = jnew(env, s);
	free(s);
	return j;
}

/* String[] from a list, which is freed. */
static jobjectArray jstrs(JNIEnv *env, StrList *l)
{
	jclass sc = (*env)->FindClass(env, "java/lang/String");
	jobjectArray a = sc ? (*env)->NewObjectArray(env, l->n, sc, NULL) : NULL;
	for (int i = 0; a && i < l->n; i++) {
		jstring s = jnew(env, l->v[i]);
		(*env)->SetObjectArrayElement(env, a, i, s);
		(*env)->DeleteLocalRef(env, s);
	}
	sl_free(l);
	return a;
}

static StrList jstr_list(JNIEnv *env, jobjectArray a)
{
	StrList l = { 0 };
	jsize n = a ? (*env)->GetArrayLength(env, a) : 0;
	for (jsize i = 0; i < n; i++) {
		jstring s = (*env)->GetObjectArrayElement(env, a, i);
		char *c = jstr(env, s);
		sl_add(&l, c);
		free(c);
		(*env)->DeleteLocalRef(env, s);
	}
	return l;
}

static jintArray jints(JNIEnv *env, int modes)
{
	jint v[2];
	int n = 0;
	if (modes & MODE_VOICE)
		v[n++] = MODE_VOICE;
	if (modes & MODE_FACE)
		v[n++] = MODE_FACE;
	jintArray a = (*env)->NewIntArray(env, n);
	if (a)
		(*env)->SetIntArrayRegion(env, a, 0, n, v);
	return a;
}

/* ---- library-wide functions ---- */
static const char *const mode_names[] = { "none", "voice", "face", "voice_face" };
static const char *const comb_names[] = { "any", "average", "all" };
static const struct { size_t n; int v[3]; } all_modes = { 3, { 1, 2, 3 } }, all_combs = { 3, { 0, 1, 2 } };

static void j_overrideTempDir(J, jstring dir) { char *d = jstr(env, dir); set_temp_dir(d); free(d); }

static void j_saveAssetManager(J, jobject mgr)
{
	if (asset_manager)
		(*env)->DeleteGlobalRef(env, asset_manager);
	asset_manager = mgr ? (*env)->NewGlobalRef(env, mgr) : NULL;
}

static jstring j_modeToString(J, jint m)
{
	if (m >= 0 && m <= 3)
		return jnew(env, mode_names[m]);
	char msg[64];
	snprintf(msg, sizeof msg, "unknown mode %d", (int)m);
	throw_rt(env, msg);
	return NULL;
}

static jint name_index(JNIEnv *env, jstring s, const char *const *names, int n, const char *what)
{
	char *c = jstr(env, s), msg[ERRLEN];
	for (int i = 0; i < n; i++)
		if (!strcmp(c, names[i])) {
			free(c);
			return i;
		}
	snprintf(msg, sizeof msg, "unknown %s '%.100s'", what, c);
	free(c);
	throw_rt(env, msg);
	return 0;
}

static jint j_modeFromString(J, jstring s) { return name_index(env, s, mode_names, 4, "mode"); }
static jint j_combinationMethodFromString(J, jstring s) { return name_index(env, s, comb_names, 3, "combination method"); }

static jstring j_combinationMethodToString(J, jint c)
{
	if (c >= 0 && c <= 2)
		return jnew(env, comb_names[c]);
	throw_rt(env, "unknown combination method");
	return NULL;
}

static jlong j_getAllModes(J) { return JP(&all_modes); }
static jlong j_getAllCombinationMethods(J) { return JP(&all_combs); }
static jboolean j_isSingleMode(J, jint m) { return m == MODE_VOICE || m == MODE_FACE; }
static jstring j_getSmmaVersion(J) { return jnew(env, "1.0.0-standin (grid face, band-energy voice)"); }
static jstring j_getSmmaCopyright(J) { return jnew(env, "Stand-in SMMA engine for tests; not the original product"); }
static jlong j_getSmmaExpiration(J) { return 0; }
static jboolean j_isSmmaExpired(J) { return JNI_FALSE; }
static jlong j_upcast(J, jlong p) { return p; }
static void j_free(J, jlong p) { free(PTR(void, p)); }
/* States live inside their recogniser and ImageUtils has no instances: Java never owns one. */
static void j_delete_unowned(J, jlong p) { }

static void j_ImageUtils_makeCenterGradientImage(J, jlong rows, jlong cols, jint grad, jint centre, jstring path)
{
	char *p = jstr(env, path), err[ERRLEN];
	if (rows > 8192 || cols > 8192 || gradient_png(p, (int)rows, (int)cols, (uint32_t)grad, (uint32_t)centre, err))
		throw_rt(env, rows > 8192 || cols > 8192 ? "gradient image too large" : err);
	free(p);
}

/* ---- descriptors ---- */
static jlong new_image_desc(int rows, int cols, int type, bool mirror, int orientation)
{
	ImageDesc *d = xcalloc(1, sizeof *d);
	*d = (ImageDesc){ .base.kind = DESC_IMAGE, .rows = rows, .cols = cols, .type = type, .mirror = mirror, .orientation = orientation };
	return JP(d);
}

static jlong j_new_ImageDescriptor__SWIG_0(J) { return new_image_desc(0, 0, 0, false, 0); }
static jlong j_new_ImageDescriptor__SWIG_1(J, jint r, jint c, jint t, jboolean m, jint o) { return new_image_desc(r, c, t, m, o); }
static jlong j_new_ImageDescriptor__SWIG_2(J, jint r, jint c, jint t, jboolean m) { return new_image_desc(r, c, t, m, 0); }
static jlong j_new_ImageDescriptor__SWIG_3(J, jint r, jint c, jint t) { return new_image_desc(r, c, t, false, 0); }
static jlong j_new_ImageDescriptor__SWIG_4(J, jint r, jint c) { return new_image_desc(r, c, 0, false, 0); }

static jlong j_new_ImageDescriptor__SWIG_5(J, jlong p, jobject o)
{
	if (!p) {
		throw_rt(env, "ImageDescriptor to copy is null");
		return 0;
	}
	ImageDesc *d = xcalloc(1, sizeof *d);
	*d = *PTR(ImageDesc, p);
	return JP(d);
}

static jint j_ImageDescriptor_getCols(J, jlong p, jobject o) { return PTR(ImageDesc, p)->cols; }
static void j_ImageDescriptor_setCols(J, jlong p, jobject o, jint v) { PTR(ImageDesc, p)->cols = v; }
static jint j_ImageDescriptor_getRows(J, jlong p, jobject o) { return PTR(ImageDesc, p)->rows; }
static void j_ImageDescriptor_setRows(J, jlong p, jobject o, jint v) { PTR(ImageDesc, p)->rows = v; }
static jint j_ImageDescriptor_getType(J, jlong p, jobject o) { return PTR(ImageDesc, p)->type; }
static void j_ImageDescriptor_setImageType(J, jlong p, jobject o, jint v) { PTR(ImageDesc, p)->type = v; }
static jlong j_ImageDescriptor_getTimestampMS(J, jlong p, jobject o) { return PTR(ImageDesc, p)->ts; }
static void j_ImageDescriptor_setTimestampMS(J, jlong p, jobject o, jlong v) { PTR(ImageDesc, p)->ts = v; }
static jboolean j_ImageDescriptor_getMirror(J, jlong p, jobject o) { return PTR(ImageDesc, p)->mirror; }
static void j_ImageDescriptor_setMirror(J, jlong p, jobject o, jboolean v) { PTR(ImageDesc, p)->mirror = v; }
static jint j_ImageDescriptor_getOrientation(J, jlong p, jobject o) { return PTR(ImageDesc, p)->orientation; }
static void j_ImageDescriptor_setOrientation(J, jlong p, jobject o, jint v) { PTR(ImageDesc, p)->orientation = v; }

static jlong new_audio_desc(int rate, long bits, int channels)
{
	AudioDesc *d = xcalloc(1, sizeof *d);
	*d = (AudioDesc){ .base.kind = DESC_AUDIO, .rate = rate, .bits = bits, .channels = channels };
	return JP(d);
}

static jlong j_new_AudioDescriptor__SWIG_0(J) { return new_audio_desc(0, 0, 0); }
static jlong j_new_AudioDescriptor__SWIG_1(J, jint rate, jlong bits, jint ch) { return new_audio_desc(rate, (long)bits, ch); }

static jlong j_new_AudioDescriptor__SWIG_2(J, jlong p, jobject o)
{
	if (!p) {
		throw_rt(env, "AudioDescriptor to copy is null");
		return 0;
	}
	const AudioDesc *s = PTR(AudioDesc, p);
	return new_audio_desc(s->rate, s->bits, s->channels);
}

static jint j_AudioDescriptor_getNumChannels(J, jlong p, jobject o) { return PTR(AudioDesc, p)->channels; }
static void j_AudioDescriptor_setNumChannels(J, jlong p, jobject o, jint v) { PTR(AudioDesc, p)->channels = v; }
static jlong j_AudioDescriptor_getSampleSize(J, jlong p, jobject o) { return PTR(AudioDesc, p)->bits; }
static void j_AudioDescriptor_setSampleSize(J, jlong p, jobject o, jlong v) { PTR(AudioDesc, p)->bits = (long)v; }
static jint j_AudioDescriptor_getSampleRate(J, jlong p, jobject o) { return PTR(AudioDesc, p)->rate; }
static void j_AudioDescriptor_setSampleRate(J, jlong p, jobject o, jint v) { PTR(AudioDesc, p)->rate = v; }

static jboolean j_AudioDescriptor_isInitialized(J, jlong p, jobject o)
{
	const AudioDesc *d = PTR(AudioDesc, p);
	return d->rate > 0 && d->bits > 0 && d->channels > 0;
}

static jlong j_new_DataDescriptor(J)
{
	DataDesc *d = xcalloc(1, sizeof *d);
	d->kind = DESC_DATA;
	return JP(d);
}

/* ---- containers and file readers ---- */
static void j_delete_container(J, jlong p) { container_free(PTR(Container, p)); }
static jlong j_AudioContainer_getAudioDescriptor(J, jlong p, jobject o) { return JP(&PTR(AudioBox, p)->d); }
static jlong j_AudioContainer_getLengthInMS(J, jlong p, jobject o) { return audio_length_ms(PTR(AudioBox, p)); }
static jlong j_container_copy(J, jlong p, jobject o) { return JP(container_copy(PTR(Container, p))); }
static jlong j_ImageContainer_getImageDescriptor(J, jlong p, jobject o) { return JP(&PTR(ImageBox, p)->d); }
static jlong j_DataContainer_getDataSize(J, jlong p, jobject o) { return (jlong)PTR(Container, p)->size; }
static jlong j_DataContainer_getDataDescriptor(J, jlong p, jobject o) { return JP(PTR(Container, p)->desc); }

static jbyteArray j_DataContainer_getData(J, jlong p, jobject o)
{
	const Container *c = PTR(Container, p);
	jbyteArray a = (*env)->NewByteArray(env, (jsize)c->size);
	if (a)
		(*env)->SetByteArrayRegion(env, a, 0, (jsize)c->size, (const jbyte *)c->data);
	return a;
}

static jlong j_readImage(J, jstring path)
{
	char *p = jstr(env, path), err[ERRLEN];
	Container *c = read_image(p, err);
	if (!c)
		throw_rt(env, err);
	free(p);
	return JP(c);
}

static jlong read_audio_list(JNIEnv *env, StrList *l, int silenceMs, int durationMs)
{
	char err[ERRLEN];
	Container *c = read_audio(l->v, l->n, silenceMs, durationMs, err);
	if (!c)
		throw_rt(env, err);
	sl_free(l);
	return JP(c);
}

static jlong read_audio_one(JNIEnv *env, jstring path, int durationMs)
{
	StrList l = { 0 };
	char *p = jstr(env, path);
	sl_add(&l, p);
	free(p);
	return read_audio_list(env, &l, 0, durationMs);
}

/* The Java overloads are (path[, duration]) and (paths[, silenceWindow], duration) in ms. */
static jlong j_readAudio__SWIG_0(J, jstring path, jint duration) { return read_audio_one(env, path, duration); }
static jlong j_readAudio__SWIG_1(J, jstring path) { return read_audio_one(env, path, 0); }
static jlong j_readAudio__SWIG_2(J, jobjectArray paths, jint silence, jint duration) { StrList l = jstr_list(env, paths); return read_audio_list(env, &l, silence, duration); }
static jlong j_readAudio__SWIG_3(J, jobjectArray paths, jint duration) { StrList l = jstr_list(env, paths); return read_audio_list(env, &l, 0, duration); }
static jlong j_readAudio__SWIG_4(J, jobjectArray paths) { StrList l = jstr_list(env, paths); return read_audio_list(env, &l, 0, 0); }

/* ---- AVDataStore ---- */
static jlong new_store(JNIEnv *env, jstring root, jstring imgExt, jstring audExt)
{
	char *r = jstr(env, root), *i = jstr(env, imgExt), *a = jstr(env, audExt), err[ERRLEN];
	AVStore *s = av_new(r, i, a, err);
	if (!s)
		throw_rt(env, err);
	free(r);
	free(i);
	free(a);
	return JP(s);
}

/* (root[, image extension[, audio extension]]); an empty extension keeps the default set. */
static jlong j_new_AVDataStore__SWIG_0(J, jstring r, jstring i, jstring a) { return new_store(env, r, i, a); }
static jlong j_new_AVDataStore__SWIG_1(J, jstring r, jstring i) { return new_store(env, r, i, NULL); }
static jlong j_new_AVDataStore__SWIG_2(J, jstring r) { return new_store(env, r, NULL, NULL); }
static void j_delete_AVDataStore(J, jlong p) { av_free(PTR(AVStore, p)); }
static jstring j_AVDataStore_getPath(J, jlong p, jobject o) { return jnew(env, PTR(AVStore, p)->root); }

/* Lists subdirectories ('d'), image ('i') or audio ('a') files of root[/user[/session]]. */
static jobjectArray store_list(JNIEnv *env, jlong p, jstring user, jstring session, char what)
{
	char *u = user ? jstr(env, user) : NULL, *s = session ? jstr(env, session) : NULL;
	const AVStore *st = PTR(AVStore, p);
	StrList l;
	if (what == 'd') {
		char *d = av_path(st, u, NULL);
		l = list_dir(d, LIST_DIRS, NULL);
		free(d);
	} else {
		l = av_media(st, u, s, what == 'a');
	}
	free(u);
	free(s);
	return jstrs(env, &l);
}

static jobjectArray j_AVDataStore_getUsers(J, jlong p, jobject o) { return store_list(env, p, NULL, NULL, 'd'); }
static jobjectArray j_AVDataStore_getSessions(J, jlong p, jobject o, jstring u) { return store_list(env, p, u, NULL, 'd'); }
static jobjectArray j_AVDataStore_getSessionImages(J, jlong p, jobject o, jstring u, jstring s) { return store_list(env, p, u, s, 'i'); }
static jobjectArray j_AVDataStore_getSessionAudio(J, jlong p, jobject o, jstring u, jstring s) { return store_list(env, p, u, s, 'a'); }

static jboolean store_valid(JNIEnv *env, jlong p, jstring user, jstring session)
{
	char *u = jstr(env, user), *s = session ? jstr(env, session) : NULL, *d = av_path(PTR(AVStore, p), u, s);
	bool ok = *u && !strchr(u, '/') && (!s || (*s && !strchr(s, '/'))) && is_dir(d);
	free(u);
	free(s);
	free(d);
	return ok;
}

static jboolean j_AVDataStore_validUser(J, jlong p, jobject o, jstring u) { return store_valid(env, p, u, NULL); }
static jboolean j_AVDataStore_validSession(J, jlong p, jobject o, jstring u, jstring s) { return store_valid(env, p, u, s); }

/* The store lists sessions from disk on every call, so this only checks that the user exists. */
static void j_AVDataStore_loadUserSessions(J, jlong p, jobject o, jstring u)
{
	if (!store_valid(env, p, u, NULL))
		throw_rt(env, "no such user in the data store");
}

static jstring j_AVDataStore_getSessionPath(J, jlong p, jobject o, jstring user, jstring session)
{
	char *u = jstr(env, user), *s = jstr(env, session);
	jstring r = jnew_free(env, av_path(PTR(AVStore, p), u, s));
	free(u);
	free(s);
	return r;
}

/* A random user (or a random session of user) whose name contains filter; "" if none. */
static jstring store_random(JNIEnv *env, jlong p, jstring user, jstring filter)
{
	AVStore *st = PTR(AVStore, p);
	char *u = user ? jstr(env, user) : NULL, *f = jstr(env, filter), *d = av_path(st, u, NULL);
	jstring r = jnew_free(env, av_random(st, d, f));
	free(u);
	free(f);
	free(d);
	return r;
}

static jstring j_AVDataStore_getRandomUser__SWIG_0(J, jlong p, jobject o, jstring f) { return store_random(env, p, NULL, f); }
static jstring j_AVDataStore_getRandomUser__SWIG_1(J, jlong p, jobject o) { return store_random(env, p, NULL, NULL); }
static jstring j_AVDataStore_getRandomSession__SWIG_0(J, jlong p, jobject o, jstring u, jstring f) { return store_random(env, p, u, f); }
static jstring j_AVDataStore_getRandomSession__SWIG_1(J, jlong p, jobject o, jstring u) { return store_random(env, p, u, NULL); }

static jstring j_AVDataStore_getMediaPropertyFile(J, jlong p, jobject o, jstring media)
{
	char *m = jstr(env, media);
	jstring r = jnew_free(env, strf("%s.properties", m));
	free(m);
	return r;
}

static jstring j_AVDataStore_readMediaProperty(J, jlong p, jobject o, jstring media, jstring key)
{
	char *m = jstr(env, media), *k = jstr(env, key);
	jstring r = jnew_free(env, av_read_prop(m, k));
	free(m);
	free(k);
	return r;
}

static void j_AVDataStore_writeMediaProperty(J, jlong p, jobject o, jstring media, jstring key, jstring val)
{
	char *m = jstr(env, media), *k = jstr(env, key), *v = jstr(env, val), err[ERRLEN];
	if (av_write_prop(m, k, v, err))
		throw_rt(env, err);
	free(m);
	free(k);
	free(v);
}

/* ---- users ---- */
static jlong j_new_User__SWIG_0(J) { return JP(user_new("", "")); }

/* An id, or (if it contains '/') a user directory whose base name is the id. */
static jlong j_new_User__SWIG_1(J, jstring s)
{
	char *c = jstr(env, s), err[ERRLEN];
	User *u;
	if (strchr(c, '/')) {
		for (size_t n = strlen(c); n > 1 && c[n - 1] == '/'; n--)
			c[n - 1] = 0;
		u = user_new(base_name(c), c);
		user_load(u, c, err);    /* a directory without user.yaml is still a valid place to save to */
	} else {
		u = user_new(c, "");
	}
	free(c);
	return JP(u);
}

static jlong j_new_User__SWIG_2(J, jlong p, jobject o)
{
	if (!p)
		throw_rt(env, "User to copy is null");
	return p ? JP(user_copy(PTR(User, p))) : 0;
}

static void j_delete_User(J, jlong p) { user_free(PTR(User, p)); }
static jstring j_User_getId(J, jlong p, jobject o) { return jnew(env, PTR(User, p)->id); }
static jstring j_User_getSaveDir(J, jlong p, jobject o) { return jnew(env, PTR(User, p)->dir); }

static void j_User_load(J, jlong p, jobject o, jstring dir)
{
	char *d = jstr(env, dir), err[ERRLEN];
	if (user_load(PTR(User, p), d, err))
		throw_rt(env, err);
	free(d);
}

static jlong j_User_loadUser(J, jstring dir)
{
	char *d = jstr(env, dir), err[ERRLEN];
	User *u = user_new("", "");
	if (user_load(u, d, err)) {
		throw_rt(env, err);
		user_free(u);
		u = NULL;
	}
	free(d);
	return JP(u);
}

static jobjectArray j_User_getEnrollmentFiles(J, jlong p, jobject o, jint mode)
{
	StrList l = user_media(PTR(User, p), mode);
	return jstrs(env, &l);
}

static jstring j_User_getProperty(J, jlong p, jobject o, jstring key)
{
	char *k = jstr(env, key);
	jstring r = jnew(env, kv_get(&PTR(User, p)->props, k));
	free(k);
	return r;
}

static void j_User_setProperty(J, jlong p, jobject o, jstring key, jstring val)
{
	char *k = jstr(env, key), *v = jstr(env, val), err[ERRLEN];
	if (user_set_property(PTR(User, p), k, v, err))
		throw_rt(env, err);
	free(k);
	free(v);
}

/* UserComparator orders users by id and UserMatcher matches one user's id; neither has native
 * methods beyond construction, so a comparator is an empty object and a matcher a user copy. */
static jlong j_new_UserComparator(J) { return JP(xcalloc(1, 1)); }

static jlong j_new_UserMatcher(J, jlong p, jobject o)
{
	if (!p)
		throw_rt(env, "User to match is null");
	return p ? JP(user_copy(PTR(User, p))) : 0;
}

/* ---- UserVector (a vector of User copies; get returns the element in place) ---- */
static jlong j_new_UserVector__SWIG_0(J) { return JP(xcalloc(1, sizeof(UserVec))); }

static jlong j_new_UserVector__SWIG_1(J, jlong n)
{
	UserVec *v = xcalloc(1, sizeof *v);
	User empty = { .id = "", .dir = "" };
	for (jlong i = 0; i < n; i++)
		uv_add(v, &empty);
	return JP(v);
}

static void j_delete_UserVector(J, jlong p)
{
	UserVec *v = PTR(UserVec, p);
	if (v)
		uv_free(v);
	free(v);
}

static void j_UserVector_add(J, jlong p, jobject o, jlong u, jobject uo)
{
	if (!u)
		throw_rt(env, "null User");
	else
		uv_add(PTR(UserVec, p), PTR(User, u));
}

static bool in_range(JNIEnv *env, const UserVec *v, jint i)
{
	if (i >= 0 && (size_t)i < v->n)
		return true;
	throw_rt(env, "UserVector index out of range");
	return false;
}

static void j_UserVector_set(J, jlong p, jobject o, jint i, jlong u, jobject uo)
{
	UserVec *v = PTR(UserVec, p);
	if (!u) {
		throw_rt(env, "null User");
	} else if (in_range(env, v, i)) {
		User *c = user_copy(PTR(User, u));
		user_free(v->v[i]);
		v->v[i] = c;
	}
}

static jlong j_UserVector_get(J, jlong p, jobject o, jint i)
{
	UserVec *v = PTR(UserVec, p);
	return in_range(env, v, i) ? JP(v->v[i]) : 0;
}

static void j_UserVector_reserve(J, jlong p, jobject o, jlong n)
{
	UserVec *v = PTR(UserVec, p);
	if (n > 0 && (size_t)n > v->cap) {
		v->cap = (size_t)n;
		v->v = xrealloc(v->v, v->cap * sizeof *v->v);
	}
}

static void j_UserVector_clear(J, jlong p, jobject o) { uv_clear(PTR(UserVec, p)); }
static jlong j_UserVector_size(J, jlong p, jobject o) { return (jlong)PTR(UserVec, p)->n; }
static jlong j_UserVector_capacity(J, jlong p, jobject o) { return (jlong)PTR(UserVec, p)->cap; }
static jboolean j_UserVector_isEmpty(J, jlong p, jobject o) { return PTR(UserVec, p)->n == 0; }

/* ---- AuthenticationResult (per-mode values indexed by mode 1 = voice, 2 = face) ---- */
static jlong new_result(const User *u)
{
	AuthRes *r = xcalloc(1, sizeof *r);
	r->user = user_intern(u ? u->id : "", u ? u->dir : "");
	return JP(r);
}

static jlong j_new_AuthenticationResult__SWIG_0(J) { return new_result(NULL); }

static jlong j_new_AuthenticationResult__SWIG_1(J, jlong u, jobject uo)
{
	if (!u)
		throw_rt(env, "null User");
	return u ? new_result(PTR(User, u)) : 0;
}

static bool mode_ok(JNIEnv *env, jint m, bool set)
{
	if (m == MODE_VOICE || m == MODE_FACE)
		return true;
	if (set)
		throw_rt(env, "mode must be 1 (voice) or 2 (face)");
	return false;
}

static jintArray j_AuthenticationResult_getModes(J, jlong p, jobject o) { return jints(env, PTR(AuthRes, p)->modes); }
static jboolean j_AuthenticationResult_getIsAuthentic(J, jlong p, jobject o, jint m) { return mode_ok(env, m, false) && PTR(AuthRes, p)->auth[m]; }
static jboolean j_AuthenticationResult_getIsValidForRequireAll(J, jlong p, jobject o, jint m) { return mode_ok(env, m, false) && PTR(AuthRes, p)->valid[m]; }
static jfloat j_AuthenticationResult_getScore(J, jlong p, jobject o, jint m) { return mode_ok(env, m, false) ? PTR(AuthRes, p)->score[m] : 0; }
static jboolean j_AuthenticationResult_getAllModesValid(J, jlong p, jobject o) { return PTR(AuthRes, p)->allValid; }
static void j_AuthenticationResult_setAllModesValid(J, jlong p, jobject o, jboolean v) { PTR(AuthRes, p)->allValid = v; }

static void j_AuthenticationResult_setIsAuthentic(J, jlong p, jobject o, jint m, jboolean v)
{
	if (mode_ok(env, m, true)) {
		PTR(AuthRes, p)->auth[m] = v;
		PTR(AuthRes, p)->modes |= m;
	}
}

static void j_AuthenticationResult_setIsValidForRequireAll(J, jlong p, jobject o, jint m, jboolean v)
{
	if (mode_ok(env, m, true)) {
		PTR(AuthRes, p)->valid[m] = v;
		PTR(AuthRes, p)->modes |= m;
	}
}

static void j_AuthenticationResult_setScore(J, jlong p, jobject o, jint m, jfloat v)
{
	if (mode_ok(env, m, true)) {
		PTR(AuthRes, p)->score[m] = v;
		PTR(AuthRes, p)->modes |= m;
	}
}

static jfloat j_AuthenticationResult_getMinModeScore(J, jlong p, jobject o)
{
	const AuthRes *r = PTR(AuthRes, p);
	float min = 0;
	bool any = false;
	for (int m = MODE_VOICE; m <= MODE_FACE; m++)
		if (r->modes & m) {
			min = any && min < r->score[m] ? min : r->score[m];
			any = true;
		}
	return min;
}

/* The user is interned (one long-lived User per id), so the non-owning Java wrapper stays valid. */
static jlong j_AuthenticationResult_getUser(J, jlong p, jobject o) { return JP(PTR(AuthRes, p)->user); }

static void j_AuthenticationResult_setUser(J, jlong p, jobject o, jlong u, jobject uo)
{
	if (!u)
		throw_rt(env, "null User");
	else
		PTR(AuthRes, p)->user = user_intern(PTR(User, u)->id, PTR(User, u)->dir);
}

static jstring j_AuthenticationResult_toString(J, jlong p, jobject o) { return jnew_free(env, auth_result_string(PTR(AuthRes, p))); }

/* ---- recogniser states (embedded in their recogniser, never owned by Java) ---- */
static const char *status_name(const char *const names[4], jint s) { return names[s >= 0 && s <= 3 ? s : 0]; }
static const char *const face_names[4] = { "FACE_UNKNOWN", "FACE_OK", "FACE_POOR", "FACE_NONE" };
static const char *const light_names[4] = { "LIGHT_UNKNOWN", "LIGHT_OK", "LIGHT_LOW", "LIGHT_NONE" };
static const char *const noise_names[4] = { "NOISE_UNKNOWN", "NOISE_OK", "NOISE_MED", "NOISE_HIGH" };

static void j_FaceRecognizerState_setTrackMinFrames(J, jlong p, jobject o, jint v) { PTR(FaceState, p)->trackMin = v > 0 ? v : 0; }
static void j_FaceRecognizerState_setInitialSkipFrames(J, jlong p, jobject o, jint v) { PTR(FaceState, p)->skip = v > 0 ? v : 0; }
static void j_FaceRecognizerState_setUseLiveness(J, jlong p, jobject o, jboolean v) { PTR(FaceState, p)->liveness = v; }
static jint j_FaceRecognizerState_getTrackMinFrames(J, jlong p, jobject o) { return PTR(FaceState, p)->trackMin; }
static jint j_FaceRecognizerState_getInitialSkipFrames(J, jlong p, jobject o) { return PTR(FaceState, p)->skip; }
static jboolean j_FaceRecognizerState_getUseLiveness(J, jlong p, jobject o) { return PTR(FaceState, p)->liveness; }
static jint j_FaceRecognizerState_getFaceStatus(J, jlong p, jobject o) { return PTR(FaceState, p)->faceStatus; }
static jint j_FaceRecognizerState_getLightStatus(J, jlong p, jobject o) { return PTR(FaceState, p)->lightStatus; }
static jfloat j_FaceRecognizerState_getBrightness(J, jlong p, jobject o) { return PTR(FaceState, p)->brightness; }
static jstring j_FaceRecognizerState_getFaceStatusString__SWIG_0(J, jlong p, jobject o) { return jnew(env, status_name(face_names, PTR(FaceState, p)->faceStatus)); }
static jstring j_FaceRecognizerState_getFaceStatusString__SWIG_1(J, jint s) { return jnew(env, status_name(face_names, s)); }
static jstring j_FaceRecognizerState_getLightStatusString__SWIG_0(J, jlong p, jobject o) { return jnew(env, status_name(light_names, PTR(FaceState, p)->lightStatus)); }
static jstring j_FaceRecognizerState_getLightStatusString__SWIG_1(J, jint s) { return jnew(env, status_name(light_names, s)); }
static jint j_getMaxEnrollments(J, jlong p, jobject o) { return PTR(RecState, p)->maxEnroll; }

static void j_VoiceRecognizerState_setQualityCheckLevel(J, jlong p, jobject o, jint v) { PTR(VoiceState, p)->quality = v > 0 ? v : 0; }
static void j_VoiceRecognizerState_setExpectBatchAudio(J, jlong p, jobject o, jboolean v) { PTR(VoiceState, p)->batch = v; }
static jint j_VoiceRecognizerState_getQualityCheckLevel(J, jlong p, jobject o) { return PTR(VoiceState, p)->quality; }
static jstring j_VoiceRecognizerState_getNoiseStatusString__SWIG_0(J, jlong p, jobject o) { return jnew(env, status_name(noise_names, PTR(VoiceState, p)->noiseStatus)); }
static jstring j_VoiceRecognizerState_getNoiseStatusString__SWIG_1(J, jint s) { return jnew(env, status_name(noise_names, s)); }
static jint j_VoiceRecognizerState_getNoiseStatus(J, jlong p, jobject o) { return PTR(VoiceState, p)->noiseStatus; }
static jfloat j_VoiceRecognizerState_getEnergy(J, jlong p, jobject o) { return PTR(VoiceState, p)->energy; }
static jboolean j_VoiceRecognizerState_isDone(J, jlong p, jobject o) { return PTR(VoiceState, p)->nGood >= VOICE_SAMPLES; }
static jlong j_VoiceRecognizerState_getNumEndpoints(J, jlong p, jobject o) { return PTR(VoiceState, p)->nEp; }
static jlong j_VoiceRecognizerState_getNumGoodEndpoints(J, jlong p, jobject o) { return PTR(VoiceState, p)->nGood; }

/* End times (ms, from the audio timestamps) of the utterances of this session. */
static jlongArray j_VoiceRecognizerState_getEndpoints(J, jlong p, jobject o)
{
	VoiceState *vs = PTR(VoiceState, p);
	Rec *r = rec_of_voice(vs);
	pthread_mutex_lock(&r->mu);
	jlongArray a = (*env)->NewLongArray(env, (jsize)vs->nEp);
	for (long i = 0; a && i < vs->nEp; i++) {
		jlong v = vs->ep[i];
		(*env)->SetLongArrayRegion(env, a, (jsize)i, 1, &v);
	}
	pthread_mutex_unlock(&r->mu);
	return a;
}

/* ---- recognisers: MultiRecognizer (and Recognizer) calls work on both kinds ---- */
static jlong j_new_MultiAuthenticator(J) { return JP(rec_new(REC_AUTH)); }
static jlong j_new_MultiEnroller(J) { return JP(rec_new(REC_ENROLL)); }
static void j_delete_rec(J, jlong p) { if (p) rec_free(PTR(Rec, p)); }

static void load(JNIEnv *env, jlong p, jobjectArray assets, jstring enrollDir, jstring logDir)
{
	StrList a = jstr_list(env, assets);
	char *e = jstr(env, enrollDir), *l = logDir ? jstr(env, logDir) : NULL, err[ERRLEN];
	if (!*e)
		throw_rt(env, "no enrollment directory given");
	else if (rec_load(PTR(Rec, p), a.v, a.n, e, l, err))
		throw_rt(env, err);
	sl_free(&a);
	free(e);
	free(l);
}

/* load(modelAssets, enrollDir, logDir): the 2nd and 3rd arguments are directories. */
static void j_load3(J, jlong p, jobject o, jobjectArray a, jstring e, jstring l) { load(env, p, a, e, l); }
static void j_load2(J, jlong p, jobject o, jobjectArray a, jstring e) { load(env, p, a, e, NULL); }

static void j_start(J, jlong p, jobject o)
{
	char err[ERRLEN];
	if (rec_start(PTR(Rec, p), err))
		throw_rt(env, err);
}

static void j_stop(J, jlong p, jobject o)
{
	char err[ERRLEN];
	if (rec_stop(PTR(Rec, p), err))
		throw_rt(env, err);
}

static jboolean j_isStarted(J, jlong p, jobject o) { return PTR(Rec, p)->started; }
static void j_MultiRecognizer_setSaveEnrollMedia(J, jlong p, jobject o, jboolean v) { PTR(Rec, p)->saveMedia = v; }
static jboolean j_MultiRecognizer_getSaveEnrollMedia(J, jlong p, jobject o) { return PTR(Rec, p)->saveMedia; }
static jlong j_MultiRecognizer_getFaceRecognizerState(J, jlong p, jobject o) { return JP(&PTR(Rec, p)->face); }
static jlong j_MultiRecognizer_getVoiceRecognizerState(J, jlong p, jobject o) { return JP(&PTR(Rec, p)->voice); }
static jintArray j_MultiRecognizer_getModes(J, jlong p, jobject o) { return jints(env, PTR(Rec, p)->modes); }
/* The plugin map is opaque to Java; the recogniser itself holds the loaded modes. */
static jlong j_MultiRecognizer_getPlugins(J, jlong p, jobject o) { return p; }

static jlong j_MultiRecognizer_getUsers(J, jlong p, jobject o)
{
	Rec *r = PTR(Rec, p);
	UserVec *v = xcalloc(1, sizeof *v);
	pthread_mutex_lock(&r->mu);
	for (size_t i = 0; i < r->users.n; i++)
		uv_add(v, r->users.v[i]);
	pthread_mutex_unlock(&r->mu);
	return JP(v);
}

static jlong j_MultiRecognizer_getUser(J, jlong p, jobject o, jstring id)
{
	char *i = jstr(env, id);
	User *u = rec_get_user(PTR(Rec, p), i);
	free(i);
	return JP(u);
}

static void j_MultiRecognizer_setModeDescriptor(J, jlong p, jobject o, jint mode, jlong d, jobject dobj)
{
	char err[ERRLEN];
	if (rec_set_descriptor(PTR(Rec, p), mode, PTR(DataDesc, d), err))
		throw_rt(env, err);
}

static void j_MultiRecognizer_processData(J, jlong p, jobject o, jint mode, jlong ts, jbyteArray data)
{
	char err[ERRLEN];
	if (!data) {
		throw_rt(env, "null data buffer");
		return;
	}
	jsize n = (*env)->GetArrayLength(env, data);
	jbyte *b = (*env)->GetByteArrayElements(env, data, NULL);
	if (!b)
		return;
	if (rec_process(PTR(Rec, p), mode, ts, (const uint8_t *)b, (size_t)n, err))
		throw_rt(env, err);
	(*env)->ReleaseByteArrayElements(env, data, b, JNI_ABORT);
}

static jstring j_MultiRecognizer_getSessionMetadata(J, jlong p, jobject o)
{
	Rec *r = PTR(Rec, p);
	pthread_mutex_lock(&r->mu);
	char *json = kv_json(&r->meta);
	pthread_mutex_unlock(&r->mu);
	return jnew_free(env, json);
}

static void j_MultiRecognizer_addMetadata(J, jlong p, jobject o, jstring key, jstring val)
{
	Rec *r = PTR(Rec, p);
	char *k = jstr(env, key), *v = jstr(env, val);
	pthread_mutex_lock(&r->mu);
	kv_set(&r->meta, k, v);
	pthread_mutex_unlock(&r->mu);
	free(k);
	free(v);
}

/* ---- MultiAuthenticator ---- */
static void set_auth_int(JNIEnv *env, jlong p, int *field, jint v, jint max, const char *what)
{
	Rec *r = PTR(Rec, p);
	char msg[ERRLEN];
	if (v < 0 || v > max) {
		snprintf(msg, sizeof msg, "%s must be 0..%d, not %d", what, (int)max, (int)v);
		throw_rt(env, msg);
		return;
	}
	pthread_mutex_lock(&r->mu);
	*field = v;
	pthread_mutex_unlock(&r->mu);
}

static jint j_MultiAuthenticator_getSecurityLevel(J, jlong p, jobject o) { return PTR(Auth, p)->level; }
static void j_MultiAuthenticator_setSecurityLevel(J, jlong p, jobject o, jint v) { set_auth_int(env, p, &PTR(Auth, p)->level, v, 4, "security level"); }
static jint j_MultiAuthenticator_getCombinationMethod(J, jlong p, jobject o) { return PTR(Auth, p)->comb; }
static void j_MultiAuthenticator_setCombinationMethod(J, jlong p, jobject o, jint v) { set_auth_int(env, p, &PTR(Auth, p)->comb, v, 2, "combination method"); }
static jboolean j_MultiAuthenticator_hasAuthenticationResult(J, jlong p, jobject o) { return *PTR(Auth, p)->res.user->id != 0; }

/* A fresh copy that Java owns; its user is interned. */
static jlong j_MultiAuthenticator_getAuthenticationResult(J, jlong p, jobject o)
{
	Auth *a = PTR(Auth, p);
	AuthRes *r = xcalloc(1, sizeof *r);
	pthread_mutex_lock(&a->base.mu);
	*r = a->res;
	pthread_mutex_unlock(&a->base.mu);
	return JP(r);
}

static jobjectArray enhance(JNIEnv *env, jlong p, jstring id, bool writeMedia)
{
	char *i = jstr(env, id), err[ERRLEN] = "";
	StrList l = auth_enhance(PTR(Auth, p), i, writeMedia, err);
	free(i);
	if (*err) {
		sl_free(&l);
		throw_rt(env, err);
		return NULL;
	}
	return jstrs(env, &l);
}

static jobjectArray j_MultiAuthenticator_enhanceEnrollment__SWIG_0(J, jlong p, jobject o, jstring id, jboolean gen) { return enhance(env, p, id, gen); }
static jobjectArray j_MultiAuthenticator_enhanceEnrollment__SWIG_1(J, jlong p, jobject o, jstring id) { return enhance(env, p, id, true); }

/* ---- MultiEnroller ---- */
static jboolean j_MultiEnroller_isEnrollmentDone(J, jlong p, jobject o) { return enroll_done(PTR(Enroll, p)); }

static void j_MultiEnroller_save(J, jlong p, jobject o)
{
	char err[ERRLEN];
	if (enroll_save(PTR(Enroll, p), err))
		throw_rt(env, err);
}

/* Keeps a copy; a user without a directory is placed at enrollDir/<id>. */
static void j_MultiEnroller_setCurrUser(J, jlong p, jobject o, jlong u, jobject uo)
{
	Enroll *e = PTR(Enroll, p);
	if (!u) {
		throw_rt(env, "null User");
		return;
	}
	User *c = user_copy(PTR(User, u));
	pthread_mutex_lock(&e->base.mu);
	if (!*c->dir && e->base.enrollDir && *c->id) {
		free(c->dir);
		c->dir = strf("%s/%s", e->base.enrollDir, c->id);
	}
	user_free(e->cur);
	e->cur = c;
	pthread_mutex_unlock(&e->base.mu);
}

static jlong j_MultiEnroller_getCurrUser(J, jlong p, jobject o)
{
	Enroll *e = PTR(Enroll, p);
	pthread_mutex_lock(&e->base.mu);
	User *c = user_copy(e->cur);
	pthread_mutex_unlock(&e->base.mu);
	return JP(c);
}

static void j_MultiEnroller_unEnrollUser(J, jlong p, jobject o, jlong u, jobject uo)
{
	char err[ERRLEN];
	if (!u)
		throw_rt(env, "null User");
	else if (enroll_unenroll(PTR(Enroll, p), PTR(User, u)->id, err))
		throw_rt(env, err);
}

/* The user may be a bare id such as new User("default"): it is looked up in enrollDir. */
static void j_MultiEnroller_deleteEnrollmentFile(J, jlong p, jobject o, jint mode, jlong u, jobject uo, jstring path)
{
	char *f = jstr(env, path), err[ERRLEN];
	if (!u)
		throw_rt(env, "null User");
	else if (enroll_delete_file(PTR(Enroll, p), mode, PTR(User, u)->id, f, err))
		throw_rt(env, err);
	free(f);
}

static void j_MultiEnroller_regenerate(J, jstring asset, jstring enrollDir)
{
	char *a = jstr(env, asset), *d = jstr(env, enrollDir), err[ERRLEN];
	if (regenerate(a, d, err))
		throw_rt(env, err);
	free(a);
	free(d);
}

/*
 * Registration table: names and signatures were generated mechanically from smmaJNI.java (all
 * 210 natives); several natives share one implementation.
 */
static const JNINativeMethod methods[] = {
	{ "delete_AVDataStore", "(J)V", (void *)j_delete_AVDataStore },
	{ "new_AVDataStore__SWIG_0", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)J", (void *)j_new_AVDataStore__SWIG_0 },
	{ "new_AVDataStore__SWIG_1", "(Ljava/lang/String;Ljava/lang/String;)J", (void *)j_new_AVDataStore__SWIG_1 },
	{ "new_AVDataStore__SWIG_2", "(Ljava/lang/String;)J", (void *)j_new_AVDataStore__SWIG_2 },
	{ "AVDataStore_getUsers", "(JLcom/veldenia/smma/AVDataStore;)[Ljava/lang/String;", (void *)j_AVDataStore_getUsers },
	{ "AVDataStore_loadUserSessions", "(JLcom/veldenia/smma/AVDataStore;Ljava/lang/String;)V", (void *)j_AVDataStore_loadUserSessions },
	{ "AVDataStore_getSessions", "(JLcom/veldenia/smma/AVDataStore;Ljava/lang/String;)[Ljava/lang/String;", (void *)j_AVDataStore_getSessions },
	{ "AVDataStore_getSessionPath", "(JLcom/veldenia/smma/AVDataStore;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;", (void *)j_AVDataStore_getSessionPath },
	{ "AVDataStore_getPath", "(JLcom/veldenia/smma/AVDataStore;)Ljava/lang/String;", (void *)j_AVDataStore_getPath },
	{ "AVDataStore_validUser", "(JLcom/veldenia/smma/AVDataStore;Ljava/lang/String;)Z", (void *)j_AVDataStore_validUser },
	{ "AVDataStore_validSession", "(JLcom/veldenia/smma/AVDataStore;Ljava/lang/String;Ljava/lang/String;)Z", (void *)j_AVDataStore_validSession },
	{ "AVDataStore_getSessionImages", "(JLcom/veldenia/smma/AVDataStore;Ljava/lang/String;Ljava/lang/String;)[Ljava/lang/String;", (void *)j_AVDataStore_getSessionImages },
	{ "AVDataStore_getSessionAudio", "(JLcom/veldenia/smma/AVDataStore;Ljava/lang/String;Ljava/lang/String;)[Ljava/lang/String;", (void *)j_AVDataStore_getSessionAudio },
	{ "AVDataStore_getRandomUser__SWIG_0", "(JLcom/veldenia/smma/AVDataStore;Ljava/lang/String;)Ljava/lang/String;", (void *)j_AVDataStore_getRandomUser__SWIG_0 },
	{ "AVDataStore_getRandomUser__SWIG_1", "(JLcom/veldenia/smma/AVDataStore;)Ljava/lang/String;", (void *)j_AVDataStore_getRandomUser__SWIG_1 },
	{ "AVDataStore_getRandomSession__SWIG_0", "(JLcom/veldenia/smma/AVDataStore;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;", (void *)j_AVDataStore_getRandomSession__SWIG_0 },
	{ "AVDataStore_getRandomSession__SWIG_1", "(JLcom/veldenia/smma/AVDataStore;Ljava/lang/String;)Ljava/lang/String;", (void *)j_AVDataStore_getRandomSession__SWIG_1 },
	{ "AVDataStore_getMediaPropertyFile", "(JLcom/veldenia/smma/AVDataStore;Ljava/lang/String;)Ljava/lang/String;", (void *)j_AVDataStore_getMediaPropertyFile },
	{ "AVDataStore_readMediaProperty", "(JLcom/veldenia/smma/AVDataStore;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;", (void *)j_AVDataStore_readMediaProperty },
	{ "AVDataStore_writeMediaProperty", "(JLcom/veldenia/smma/AVDataStore;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", (void *)j_AVDataStore_writeMediaProperty },
	{ "overrideTempDir", "(Ljava/lang/String;)V", (void *)j_overrideTempDir },
	{ "AuthenticationResult_getModes", "(JLcom/veldenia/smma/AuthenticationResult;)[I", (void *)j_AuthenticationResult_getModes },
	{ "AuthenticationResult_getIsAuthentic", "(JLcom/veldenia/smma/AuthenticationResult;I)Z", (void *)j_AuthenticationResult_getIsAuthentic },
	{ "AuthenticationResult_setIsAuthentic", "(JLcom/veldenia/smma/AuthenticationResult;IZ)V", (void *)j_AuthenticationResult_setIsAuthentic },
	{ "AuthenticationResult_getScore", "(JLcom/veldenia/smma/AuthenticationResult;I)F", (void *)j_AuthenticationResult_getScore },
	{ "AuthenticationResult_getIsValidForRequireAll", "(JLcom/veldenia/smma/AuthenticationResult;I)Z", (void *)j_AuthenticationResult_getIsValidForRequireAll },
	{ "AuthenticationResult_setIsValidForRequireAll", "(JLcom/veldenia/smma/AuthenticationResult;IZ)V", (void *)j_AuthenticationResult_setIsValidForRequireAll },
	{ "AuthenticationResult_getAllModesValid", "(JLcom/veldenia/smma/AuthenticationResult;)Z", (void *)j_AuthenticationResult_getAllModesValid },
	{ "AuthenticationResult_setAllModesValid", "(JLcom/veldenia/smma/AuthenticationResult;Z)V", (void *)j_AuthenticationResult_setAllModesValid },
	{ "AuthenticationResult_getMinModeScore", "(JLcom/veldenia/smma/AuthenticationResult;)F", (void *)j_AuthenticationResult_getMinModeScore },
	{ "AuthenticationResult_setScore", "(JLcom/veldenia/smma/AuthenticationResult;IF)V", (void *)j_AuthenticationResult_setScore },
	{ "AuthenticationResult_getUser", "(JLcom/veldenia/smma/AuthenticationResult;)J", (void *)j_AuthenticationResult_getUser },
	{ "AuthenticationResult_setUser", "(JLcom/veldenia/smma/AuthenticationResult;JLcom/veldenia/smma/User;)V", (void *)j_AuthenticationResult_setUser },
	{ "AuthenticationResult_toString", "(JLcom/veldenia/smma/AuthenticationResult;)Ljava/lang/String;", (void *)j_AuthenticationResult_toString },
	{ "new_AuthenticationResult__SWIG_0", "()J", (void *)j_new_AuthenticationResult__SWIG_0 },
	{ "new_AuthenticationResult__SWIG_1", "(JLcom/veldenia/smma/User;)J", (void *)j_new_AuthenticationResult__SWIG_1 },
	{ "delete_AuthenticationResult", "(J)V", (void *)j_free },
	{ "saveAssetManager", "(Landroid/content/res/AssetManager;)V", (void *)j_saveAssetManager },
	{ "User_load", "(JLcom/veldenia/smma/User;Ljava/lang/String;)V", (void *)j_User_load },
	{ "User_getEnrollmentFiles", "(JLcom/veldenia/smma/User;I)[Ljava/lang/String;", (void *)j_User_getEnrollmentFiles },
	{ "User_getId", "(JLcom/veldenia/smma/User;)Ljava/lang/String;", (void *)j_User_getId },
	{ "User_getSaveDir", "(JLcom/veldenia/smma/User;)Ljava/lang/String;", (void *)j_User_getSaveDir },
	{ "User_getProperty", "(JLcom/veldenia/smma/User;Ljava/lang/String;)Ljava/lang/String;", (void *)j_User_getProperty },
	{ "User_setProperty", "(JLcom/veldenia/smma/User;Ljava/lang/String;Ljava/lang/String;)V", (void *)j_User_setProperty },
	{ "User_loadUser", "(Ljava/lang/String;)J", (void *)j_User_loadUser },
	{ "delete_User", "(J)V", (void *)j_delete_User },
	{ "delete_UserComparator", "(J)V", (void *)j_free },
	{ "new_User__SWIG_1", "(Ljava/lang/String;)J", (void *)j_new_User__SWIG_1 },
	{ "new_User__SWIG_2", "(JLcom/veldenia/smma/User;)J", (void *)j_new_User__SWIG_2 },
	{ "new_User__SWIG_0", "()J", (void *)j_new_User__SWIG_0 },
	{ "new_UserComparator", "()J", (void *)j_new_UserComparator },
	{ "delete_UserVector", "(J)V", (void *)j_delete_UserVector },
	{ "UserVector_add", "(JLcom/veldenia/smma/UserVector;JLcom/veldenia/smma/User;)V", (void *)j_UserVector_add },
	{ "UserVector_set", "(JLcom/veldenia/smma/UserVector;IJLcom/veldenia/smma/User;)V", (void *)j_UserVector_set },
	{ "UserVector_reserve", "(JLcom/veldenia/smma/UserVector;J)V", (void *)j_UserVector_reserve },
	{ "UserVector_clear", "(JLcom/veldenia/smma/UserVector;)V", (void *)j_UserVector_clear },
	{ "UserVector_size", "(JLcom/veldenia/smma/UserVector;)J", (void *)j_UserVector_size },
	{ "UserVector_capacity", "(JLcom/veldenia/smma/UserVector;)J", (void *)j_UserVector_capacity },
	{ "UserVector_isEmpty", "(JLcom/veldenia/smma/UserVector;)Z", (void *)j_UserVector_isEmpty },
	{ "UserVector_get", "(JLcom/veldenia/smma/UserVector;I)J", (void *)j_UserVector_get },
	{ "new_UserVector__SWIG_0", "()J", (void *)j_new_UserVector__SWIG_0 },
	{ "new_UserVector__SWIG_1", "(J)J", (void *)j_new_UserVector__SWIG_1 },
	{ "new_UserMatcher", "(JLcom/veldenia/smma/User;)J", (void *)j_new_UserMatcher },
	{ "delete_UserMatcher", "(J)V", (void *)j_delete_User },
	{ "modeFromString", "(Ljava/lang/String;)I", (void *)j_modeFromString },
	{ "modeToString", "(I)Ljava/lang/String;", (void *)j_modeToString },
	{ "combinationMethodFromString", "(Ljava/lang/String;)I", (void *)j_combinationMethodFromString },
	{ "combinationMethodToString", "(I)Ljava/lang/String;", (void *)j_combinationMethodToString },
	{ "getAllModes", "()J", (void *)j_getAllModes },
	{ "getAllCombinationMethods", "()J", (void *)j_getAllCombinationMethods },
	{ "isSingleMode", "(I)Z", (void *)j_isSingleMode },
	{ "getSmmaVersion", "()Ljava/lang/String;", (void *)j_getSmmaVersion },
	{ "getSmmaCopyright", "()Ljava/lang/String;", (void *)j_getSmmaCopyright },
	{ "getSmmaExpiration", "()J", (void *)j_getSmmaExpiration },
	{ "isSmmaExpired", "()Z", (void *)j_isSmmaExpired },
	{ "delete_AudioDescriptor", "(J)V", (void *)j_free },
	{ "new_AudioDescriptor__SWIG_0", "()J", (void *)j_new_AudioDescriptor__SWIG_0 },
	{ "new_AudioDescriptor__SWIG_1", "(IJI)J", (void *)j_new_AudioDescriptor__SWIG_1 },
	{ "new_AudioDescriptor__SWIG_2", "(JLcom/veldenia/smma/AudioDescriptor;)J", (void *)j_new_AudioDescriptor__SWIG_2 },
	{ "AudioDescriptor_getNumChannels", "(JLcom/veldenia/smma/AudioDescriptor;)I", (void *)j_AudioDescriptor_getNumChannels },
	{ "AudioDescriptor_setNumChannels", "(JLcom/veldenia/smma/AudioDescriptor;I)V", (void *)j_AudioDescriptor_setNumChannels },
	{ "AudioDescriptor_getSampleSize", "(JLcom/veldenia/smma/AudioDescriptor;)J", (void *)j_AudioDescriptor_getSampleSize },
	{ "AudioDescriptor_setSampleSize", "(JLcom/veldenia/smma/AudioDescriptor;J)V", (void *)j_AudioDescriptor_setSampleSize },
	{ "AudioDescriptor_getSampleRate", "(JLcom/veldenia/smma/AudioDescriptor;)I", (void *)j_AudioDescriptor_getSampleRate },
	{ "AudioDescriptor_setSampleRate", "(JLcom/veldenia/smma/AudioDescriptor;I)V", (void *)j_AudioDescriptor_setSampleRate },
	{ "AudioDescriptor_isInitialized", "(JLcom/veldenia/smma/AudioDescriptor;)Z", (void *)j_AudioDescriptor_isInitialized },
	{ "AudioDescriptor_SWIGUpcast", "(J)J", (void *)j_upcast },
	{ "delete_ImageDescriptor", "(J)V", (void *)j_free },
	{ "new_ImageDescriptor__SWIG_0", "()J", (void *)j_new_ImageDescriptor__SWIG_0 },
	{ "new_ImageDescriptor__SWIG_1", "(IIIZI)J", (void *)j_new_ImageDescriptor__SWIG_1 },
	{ "new_ImageDescriptor__SWIG_2", "(IIIZ)J", (void *)j_new_ImageDescriptor__SWIG_2 },
	{ "new_ImageDescriptor__SWIG_3", "(III)J", (void *)j_new_ImageDescriptor__SWIG_3 },
	{ "new_ImageDescriptor__SWIG_4", "(II)J", (void *)j_new_ImageDescriptor__SWIG_4 },
	{ "new_ImageDescriptor__SWIG_5", "(JLcom/veldenia/smma/ImageDescriptor;)J", (void *)j_new_ImageDescriptor__SWIG_5 },
	{ "ImageDescriptor_getCols", "(JLcom/veldenia/smma/ImageDescriptor;)I", (void *)j_ImageDescriptor_getCols },
	{ "ImageDescriptor_setCols", "(JLcom/veldenia/smma/ImageDescriptor;I)V", (void *)j_ImageDescriptor_setCols },
	{ "ImageDescriptor_getRows", "(JLcom/veldenia/smma/ImageDescriptor;)I", (void *)j_ImageDescriptor_getRows },
	{ "ImageDescriptor_setRows", "(JLcom/veldenia/smma/ImageDescriptor;I)V", (void *)j_ImageDescriptor_setRows },
	{ "ImageDescriptor_getType", "(JLcom/veldenia/smma/ImageDescriptor;)I", (void *)j_ImageDescriptor_getType },
	{ "ImageDescriptor_setImageType", "(JLcom/veldenia/smma/ImageDescriptor;I)V", (void *)j_ImageDescriptor_setImageType },
	{ "ImageDescriptor_getTimestampMS", "(JLcom/veldenia/smma/ImageDescriptor;)J", (void *)j_ImageDescriptor_getTimestampMS },
	{ "ImageDescriptor_setTimestampMS", "(JLcom/veldenia/smma/ImageDescriptor;J)V", (void *)j_ImageDescriptor_setTimestampMS },
	{ "ImageDescriptor_getMirror", "(JLcom/veldenia/smma/ImageDescriptor;)Z", (void *)j_ImageDescriptor_getMirror },
	{ "ImageDescriptor_setMirror", "(JLcom/veldenia/smma/ImageDescriptor;Z)V", (void *)j_ImageDescriptor_setMirror },
	{ "ImageDescriptor_getOrientation", "(JLcom/veldenia/smma/ImageDescriptor;)I", (void *)j_ImageDescriptor_getOrientation },
	{ "ImageDescriptor_setOrientation", "(JLcom/veldenia/smma/ImageDescriptor;I)V", (void *)j_ImageDescriptor_setOrientation },
	{ "ImageDescriptor_SWIGUpcast", "(J)J", (void *)j_upcast },
	{ "delete_AudioContainer", "(J)V", (void *)j_delete_container },
	{ "AudioContainer_getAudioDescriptor", "(JLcom/veldenia/smma/AudioContainer;)J", (void *)j_AudioContainer_getAudioDescriptor },
	{ "AudioContainer_getLengthInMS", "(JLcom/veldenia/smma/AudioContainer;)J", (void *)j_AudioContainer_getLengthInMS },
	{ "AudioContainer_copy", "(JLcom/veldenia/smma/AudioContainer;)J", (void *)j_container_copy },
	{ "AudioContainer_SWIGUpcast", "(J)J", (void *)j_upcast },
	{ "delete_ImageContainer", "(J)V", (void *)j_delete_container },
	{ "ImageContainer_getImageDescriptor", "(JLcom/veldenia/smma/ImageContainer;)J", (void *)j_ImageContainer_getImageDescriptor },
	{ "ImageContainer_copy", "(JLcom/veldenia/smma/ImageContainer;)J", (void *)j_container_copy },
	{ "ImageContainer_SWIGUpcast", "(J)J", (void *)j_upcast },
	{ "delete_DataContainer", "(J)V", (void *)j_delete_container },
	{ "DataContainer_getData", "(JLcom/veldenia/smma/DataContainer;)[B", (void *)j_DataContainer_getData },
	{ "DataContainer_getDataSize", "(JLcom/veldenia/smma/DataContainer;)J", (void *)j_DataContainer_getDataSize },
	{ "DataContainer_getDataDescriptor", "(JLcom/veldenia/smma/DataContainer;)J", (void *)j_DataContainer_getDataDescriptor },
	{ "delete_DataDescriptor", "(J)V", (void *)j_free },
	{ "new_DataDescriptor", "()J", (void *)j_new_DataDescriptor },
	{ "readAudio__SWIG_3", "([Ljava/lang/String;I)J", (void *)j_readAudio__SWIG_3 },
	{ "readAudio__SWIG_4", "([Ljava/lang/String;)J", (void *)j_readAudio__SWIG_4 },
	{ "readAudio__SWIG_2", "([Ljava/lang/String;II)J", (void *)j_readAudio__SWIG_2 },
	{ "readImage", "(Ljava/lang/String;)J", (void *)j_readImage },
	{ "readAudio__SWIG_0", "(Ljava/lang/String;I)J", (void *)j_readAudio__SWIG_0 },
	{ "readAudio__SWIG_1", "(Ljava/lang/String;)J", (void *)j_readAudio__SWIG_1 },
	{ "delete_Recognizer", "(J)V", (void *)j_delete_rec },
	{ "Recognizer_isStarted", "(JLcom/veldenia/smma/Recognizer;)Z", (void *)j_isStarted },
	{ "Recognizer_start", "(JLcom/veldenia/smma/Recognizer;)V", (void *)j_start },
	{ "Recognizer_stop", "(JLcom/veldenia/smma/Recognizer;)V", (void *)j_stop },
	{ "delete_RecognizerState", "(J)V", (void *)j_delete_unowned },
	{ "FaceRecognizerState_setTrackMinFrames", "(JLcom/veldenia/smma/FaceRecognizerState;I)V", (void *)j_FaceRecognizerState_setTrackMinFrames },
	{ "FaceRecognizerState_setInitialSkipFrames", "(JLcom/veldenia/smma/FaceRecognizerState;I)V", (void *)j_FaceRecognizerState_setInitialSkipFrames },
	{ "FaceRecognizerState_setUseLiveness", "(JLcom/veldenia/smma/FaceRecognizerState;Z)V", (void *)j_FaceRecognizerState_setUseLiveness },
	{ "delete_FaceRecognizerState", "(J)V", (void *)j_delete_unowned },
	{ "FaceRecognizerState_getInitialSkipFrames", "(JLcom/veldenia/smma/FaceRecognizerState;)I", (void *)j_FaceRecognizerState_getInitialSkipFrames },
	{ "FaceRecognizerState_getTrackMinFrames", "(JLcom/veldenia/smma/FaceRecognizerState;)I", (void *)j_FaceRecognizerState_getTrackMinFrames },
	{ "FaceRecognizerState_getUseLiveness", "(JLcom/veldenia/smma/FaceRecognizerState;)Z", (void *)j_FaceRecognizerState_getUseLiveness },
	{ "FaceRecognizerState_getFaceStatusString__SWIG_0", "(JLcom/veldenia/smma/FaceRecognizerState;)Ljava/lang/String;", (void *)j_FaceRecognizerState_getFaceStatusString__SWIG_0 },
	{ "FaceRecognizerState_getFaceStatusString__SWIG_1", "(I)Ljava/lang/String;", (void *)j_FaceRecognizerState_getFaceStatusString__SWIG_1 },
	{ "FaceRecognizerState_getLightStatusString__SWIG_0", "(JLcom/veldenia/smma/FaceRecognizerState;)Ljava/lang/String;", (void *)j_FaceRecognizerState_getLightStatusString__SWIG_0 },
	{ "FaceRecognizerState_getLightStatusString__SWIG_1", "(I)Ljava/lang/String;", (void *)j_FaceRecognizerState_getLightStatusString__SWIG_1 },
	{ "FaceRecognizerState_getFaceStatus", "(JLcom/veldenia/smma/FaceRecognizerState;)I", (void *)j_FaceRecognizerState_getFaceStatus },
	{ "FaceRecognizerState_getLightStatus", "(JLcom/veldenia/smma/FaceRecognizerState;)I", (void *)j_FaceRecognizerState_getLightStatus },
	{ "FaceRecognizerState_getBrightness", "(JLcom/veldenia/smma/FaceRecognizerState;)F", (void *)j_FaceRecognizerState_getBrightness },
	{ "FaceRecognizerState_SWIGUpcast", "(J)J", (void *)j_upcast },
	{ "RecognizerState_getMaxEnrollments", "(JLcom/veldenia/smma/RecognizerState;)I", (void *)j_getMaxEnrollments },
	{ "VoiceRecognizerState_setQualityCheckLevel", "(JLcom/veldenia/smma/VoiceRecognizerState;I)V", (void *)j_VoiceRecognizerState_setQualityCheckLevel },
	{ "VoiceRecognizerState_setExpectBatchAudio", "(JLcom/veldenia/smma/VoiceRecognizerState;Z)V", (void *)j_VoiceRecognizerState_setExpectBatchAudio },
	{ "delete_VoiceRecognizerState", "(J)V", (void *)j_delete_unowned },
	{ "VoiceRecognizerState_getQualityCheckLevel", "(JLcom/veldenia/smma/VoiceRecognizerState;)I", (void *)j_VoiceRecognizerState_getQualityCheckLevel },
	{ "VoiceRecognizerState_getNoiseStatusString__SWIG_0", "(JLcom/veldenia/smma/VoiceRecognizerState;)Ljava/lang/String;", (void *)j_VoiceRecognizerState_getNoiseStatusString__SWIG_0 },
	{ "VoiceRecognizerState_getNoiseStatusString__SWIG_1", "(I)Ljava/lang/String;", (void *)j_VoiceRecognizerState_getNoiseStatusString__SWIG_1 },
	{ "VoiceRecognizerState_getNoiseStatus", "(JLcom/veldenia/smma/VoiceRecognizerState;)I", (void *)j_VoiceRecognizerState_getNoiseStatus },
	{ "VoiceRecognizerState_getEnergy", "(JLcom/veldenia/smma/VoiceRecognizerState;)F", (void *)j_VoiceRecognizerState_getEnergy },
	{ "VoiceRecognizerState_getMaxEnrollments", "(JLcom/veldenia/smma/VoiceRecognizerState;)I", (void *)j_getMaxEnrollments },
	{ "VoiceRecognizerState_getEndpoints", "(JLcom/veldenia/smma/VoiceRecognizerState;)[J", (void *)j_VoiceRecognizerState_getEndpoints },
	{ "VoiceRecognizerState_isDone", "(JLcom/veldenia/smma/VoiceRecognizerState;)Z", (void *)j_VoiceRecognizerState_isDone },
	{ "VoiceRecognizerState_getNumEndpoints", "(JLcom/veldenia/smma/VoiceRecognizerState;)J", (void *)j_VoiceRecognizerState_getNumEndpoints },
	{ "VoiceRecognizerState_getNumGoodEndpoints", "(JLcom/veldenia/smma/VoiceRecognizerState;)J", (void *)j_VoiceRecognizerState_getNumGoodEndpoints },
	{ "VoiceRecognizerState_SWIGUpcast", "(J)J", (void *)j_upcast },
	{ "MultiEnroller_deleteEnrollmentFile", "(JLcom/veldenia/smma/MultiEnroller;IJLcom/veldenia/smma/User;Ljava/lang/String;)V", (void *)j_MultiEnroller_deleteEnrollmentFile },
	{ "MultiEnroller_start", "(JLcom/veldenia/smma/MultiEnroller;)V", (void *)j_start },
	{ "MultiEnroller_stop", "(JLcom/veldenia/smma/MultiEnroller;)V", (void *)j_stop },
	{ "MultiEnroller_isEnrollmentDone", "(JLcom/veldenia/smma/MultiEnroller;)Z", (void *)j_MultiEnroller_isEnrollmentDone },
	{ "MultiEnroller_save", "(JLcom/veldenia/smma/MultiEnroller;)V", (void *)j_MultiEnroller_save },
	{ "MultiEnroller_setCurrUser", "(JLcom/veldenia/smma/MultiEnroller;JLcom/veldenia/smma/User;)V", (void *)j_MultiEnroller_setCurrUser },
	{ "MultiEnroller_getCurrUser", "(JLcom/veldenia/smma/MultiEnroller;)J", (void *)j_MultiEnroller_getCurrUser },
	{ "MultiEnroller_unEnrollUser", "(JLcom/veldenia/smma/MultiEnroller;JLcom/veldenia/smma/User;)V", (void *)j_MultiEnroller_unEnrollUser },
	{ "MultiEnroller_regenerate", "(Ljava/lang/String;Ljava/lang/String;)V", (void *)j_MultiEnroller_regenerate },
	{ "new_MultiEnroller", "()J", (void *)j_new_MultiEnroller },
	{ "delete_MultiEnroller", "(J)V", (void *)j_delete_rec },
	{ "MultiEnroller_SWIGUpcast", "(J)J", (void *)j_upcast },
	{ "delete_MultiRecognizer", "(J)V", (void *)j_delete_rec },
	{ "MultiRecognizer_load__SWIG_0", "(JLcom/veldenia/smma/MultiRecognizer;[Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", (void *)j_load3 },
	{ "MultiRecognizer_load__SWIG_1", "(JLcom/veldenia/smma/MultiRecognizer;[Ljava/lang/String;Ljava/lang/String;)V", (void *)j_load2 },
	{ "MultiRecognizer_setSaveEnrollMedia", "(JLcom/veldenia/smma/MultiRecognizer;Z)V", (void *)j_MultiRecognizer_setSaveEnrollMedia },
	{ "MultiRecognizer_getSaveEnrollMedia", "(JLcom/veldenia/smma/MultiRecognizer;)Z", (void *)j_MultiRecognizer_getSaveEnrollMedia },
	{ "MultiRecognizer_getFaceRecognizerState", "(JLcom/veldenia/smma/MultiRecognizer;)J", (void *)j_MultiRecognizer_getFaceRecognizerState },
	{ "MultiRecognizer_getVoiceRecognizerState", "(JLcom/veldenia/smma/MultiRecognizer;)J", (void *)j_MultiRecognizer_getVoiceRecognizerState },
	{ "MultiRecognizer_getUsers", "(JLcom/veldenia/smma/MultiRecognizer;)J", (void *)j_MultiRecognizer_getUsers },
	{ "MultiRecognizer_getUser", "(JLcom/veldenia/smma/MultiRecognizer;Ljava/lang/String;)J", (void *)j_MultiRecognizer_getUser },
	{ "MultiRecognizer_getModes", "(JLcom/veldenia/smma/MultiRecognizer;)[I", (void *)j_MultiRecognizer_getModes },
	{ "MultiRecognizer_setModeDescriptor", "(JLcom/veldenia/smma/MultiRecognizer;IJLcom/veldenia/smma/DataDescriptor;)V", (void *)j_MultiRecognizer_setModeDescriptor },
	{ "MultiRecognizer_getPlugins", "(JLcom/veldenia/smma/MultiRecognizer;)J", (void *)j_MultiRecognizer_getPlugins },
	{ "MultiRecognizer_start", "(JLcom/veldenia/smma/MultiRecognizer;)V", (void *)j_start },
	{ "MultiRecognizer_stop", "(JLcom/veldenia/smma/MultiRecognizer;)V", (void *)j_stop },
	{ "MultiRecognizer_isStarted", "(JLcom/veldenia/smma/MultiRecognizer;)Z", (void *)j_isStarted },
	{ "MultiRecognizer_processData", "(JLcom/veldenia/smma/MultiRecognizer;IJ[B)V", (void *)j_MultiRecognizer_processData },
	{ "MultiRecognizer_getSessionMetadata", "(JLcom/veldenia/smma/MultiRecognizer;)Ljava/lang/String;", (void *)j_MultiRecognizer_getSessionMetadata },
	{ "MultiRecognizer_addMetadata", "(JLcom/veldenia/smma/MultiRecognizer;Ljava/lang/String;Ljava/lang/String;)V", (void *)j_MultiRecognizer_addMetadata },
	{ "MultiRecognizer_SWIGUpcast", "(J)J", (void *)j_upcast },
	{ "delete_MultiAuthenticator", "(J)V", (void *)j_delete_rec },
	{ "MultiAuthenticator_getSecurityLevel", "(JLcom/veldenia/smma/MultiAuthenticator;)I", (void *)j_MultiAuthenticator_getSecurityLevel },
	{ "MultiAuthenticator_setSecurityLevel", "(JLcom/veldenia/smma/MultiAuthenticator;I)V", (void *)j_MultiAuthenticator_setSecurityLevel },
	{ "MultiAuthenticator_getCombinationMethod", "(JLcom/veldenia/smma/MultiAuthenticator;)I", (void *)j_MultiAuthenticator_getCombinationMethod },
	{ "MultiAuthenticator_setCombinationMethod", "(JLcom/veldenia/smma/MultiAuthenticator;I)V", (void *)j_MultiAuthenticator_setCombinationMethod },
	{ "MultiAuthenticator_enhanceEnrollment__SWIG_0", "(JLcom/veldenia/smma/MultiAuthenticator;Ljava/lang/String;Z)[Ljava/lang/String;", (void *)j_MultiAuthenticator_enhanceEnrollment__SWIG_0 },
	{ "MultiAuthenticator_enhanceEnrollment__SWIG_1", "(JLcom/veldenia/smma/MultiAuthenticator;Ljava/lang/String;)[Ljava/lang/String;", (void *)j_MultiAuthenticator_enhanceEnrollment__SWIG_1 },
	{ "MultiAuthenticator_getAuthenticationResult", "(JLcom/veldenia/smma/MultiAuthenticator;)J", (void *)j_MultiAuthenticator_getAuthenticationResult },
	{ "MultiAuthenticator_start", "(JLcom/veldenia/smma/MultiAuthenticator;)V", (void *)j_start },
	{ "MultiAuthenticator_hasAuthenticationResult", "(JLcom/veldenia/smma/MultiAuthenticator;)Z", (void *)j_MultiAuthenticator_hasAuthenticationResult },
	{ "MultiAuthenticator_load__SWIG_0", "(JLcom/veldenia/smma/MultiAuthenticator;[Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", (void *)j_load3 },
	{ "MultiAuthenticator_load__SWIG_1", "(JLcom/veldenia/smma/MultiAuthenticator;[Ljava/lang/String;Ljava/lang/String;)V", (void *)j_load2 },
	{ "new_MultiAuthenticator", "()J", (void *)j_new_MultiAuthenticator },
	{ "MultiAuthenticator_SWIGUpcast", "(J)J", (void *)j_upcast },
	{ "ImageUtils_makeCenterGradientImage", "(JJIILjava/lang/String;)V", (void *)j_ImageUtils_makeCenterGradientImage },
	{ "delete_ImageUtils", "(J)V", (void *)j_delete_unowned },
};

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
	JNIEnv *env;
	if ((*vm)->GetEnv(vm, (void **)&env, JNI_VERSION_1_6) != JNI_OK)
		return JNI_ERR;
	jclass c = (*env)->FindClass(env, "com/veldenia/smma/smmaJNI");
	if (!c || (*env)->RegisterNatives(env, c, methods, sizeof methods / sizeof *methods) != 0)
		return JNI_ERR;
	return JNI_VERSION_1_6;
}
