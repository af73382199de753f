/*
 * smma.h - internal header of a plain stand-in for the native SMMA engine (libsmma), which
 * cannot be had here; it computes face and voice features from its input (luminance grids of
 * camera frames, band energies of speech). Shared types and helper prototypes.
 */
#ifndef SMMA_H
#define SMMA_H

#include <pthread.h>
#include <stdbool.h>
#include <stddef.h>
#include <stdint.h>

#pragma GCC visibility push(hidden)   /* only JNI_OnLoad is exported */

#define ERRLEN 256
enum { MODE_VOICE = 1, MODE_FACE = 2, MODE_BOTH = 3 };
enum { FACE_GRID = 16, FACE_DIM = FACE_GRID * FACE_GRID, VOICE_DIM = 20 };
enum { FACE_SAMPLES = 5, VOICE_SAMPLES = 3, KEEP_FRAMES = 3, NOISE_BLOCKS = 150 };
enum { STATUS_OK = 1, STATUS_POOR = 2, STATUS_NONE = 3 };   /* face OK/POOR/NONE, light OK/LOW/NONE, noise OK/MED/HIGH */
#define SAMPLE_GAP_MS 200   /* minimum time between two kept face samples */
#define LIVE_DIFF 0.6f      /* mean grid change (grey levels) between frames that counts as motion */
#define VALID_MARGIN 0.15f  /* validForRequireAll accepts scores this far below the threshold */

/* ---- util.c: strings, key/value lists, files, directories, session folders ---- */
typedef struct { char **v; int n, cap; } StrList;
typedef struct { StrList k, v; } KV;
void *xcalloc(size_t n, size_t size);
void *xrealloc(void *p, size_t size);
char *xstrdup(const char *s);
char *strf(const char *fmt, ...) __attribute__((format(printf, 1, 2)));
void sl_add(StrList *l, const char *s);
void sl_free(StrList *l);
void kv_set(KV *kv, const char *key, const char *val);
const char *kv_get(const KV *kv, const char *key);
void kv_copy(KV *dst, const KV *src);
void kv_free(KV *kv);
char *kv_json(const KV *kv);
const char *base_name(const char *path);
bool has_suffix(const char *s, const char *suffix);
bool is_dir(const char *path);
bool is_file(const char *path);
bool path_within(const char *path, const char *dir);
int mkdir_p(const char *path);
int rm_rf(const char *path);
enum { LIST_FILES = 1, LIST_DIRS = 2 };
StrList list_dir(const char *dir, int what, const char *suffix);
StrList list_paths(const char *dir, const char *suffix);
char *unique_path(const char *dir, int64_t ts, const char *suffix);
int write_file(const char *path, const void *a, size_t na, const void *b, size_t nb);
char *make_session_dir(const char *logDir, char *err);
void set_temp_dir(const char *dir);
char *temp_dir(void);

/* ---- media.c: BMP, WAV and PNG files ---- */
typedef struct { int w, h, ch; uint8_t *px; } Image;            /* ch 1 = gray, 3 = BGR; top-down */
typedef struct { int rate, ch; size_t frames; int16_t *s; } Audio; /* interleaved PCM16 */
int bmp_write_gray(const char *path, const uint8_t *gray, int w, int h);
int bmp_read(const char *path, Image *im, char *err);
uint8_t *to_gray(const uint8_t *px, int w, int h, int bpp);
int wav_write(const char *path, const int16_t *s, size_t n, int rate);
int wav_read(const char *path, Audio *a, char *err);
int16_t *to_mono(const int16_t *s, size_t frames, int ch);
int gradient_png(const char *path, int rows, int cols, uint32_t gradARGB, uint32_t centreARGB, char *err);

/* ---- features.c: face and voice analysis, templates ---- */
typedef struct { float bright, spread; int light, face; float grid[FACE_DIM], feat[FACE_DIM]; } FaceInfo;
typedef struct { int count; float mean[FACE_DIM]; } Tmpl;         /* mean of sample features */
void face_analyze(const uint8_t *gray, int w, int h, FaceInfo *fi);
void voice_feature(const int16_t *s, size_t n, int rate, float out[VOICE_DIM]);
float match_score(const float *a, const float *b, int dim);
float level_threshold(int level);
int mode_dim(int mode);
void tmpl_add(Tmpl *t, const float *f, int dim);
int tmpl_write(const char *path, const Tmpl *t, int dim);
int tmpl_read(const char *path, Tmpl *t, int dim);
int media_feature(int mode, const char *path, float *out, char *err);
const char *tmpl_name(int mode);
const char *media_dir(int mode);
const char *media_ext(int mode);

/* ---- user.c: users, user vectors, interned users ---- */
typedef struct { char *id, *dir; KV props; Tmpl t[3]; } User;     /* t[MODE_VOICE], t[MODE_FACE] */
typedef struct { User **v; size_t n, cap; } UserVec;
User *user_new(const char *id, const char *dir);
User *user_copy(const User *u);
void user_free(User *u);
int user_load(User *u, const char *dir, char *err);
int user_save(const User *u, char *err);
int user_set_property(User *u, const char *key, const char *val, char *err);
StrList user_media(const User *u, int mode);
int user_write_tmpl(const User *u, int mode, const Tmpl *t, char *err);
int user_rebuild(User *u, int mode, char *err);
User *user_intern(const char *id, const char *dir);
void uv_add(UserVec *v, const User *u);
void uv_clear(UserVec *v);
void uv_free(UserVec *v);
int uv_find(const UserVec *v, const char *id);

/* ---- recognizer.c: MultiRecognizer / MultiAuthenticator / MultiEnroller ---- */
typedef struct { int kind; } DataDesc;   /* DataDescriptor */
enum { DESC_DATA, DESC_IMAGE, DESC_AUDIO };
typedef struct { DataDesc base; int rows, cols, type, orientation; bool mirror; int64_t ts; } ImageDesc;
typedef struct { DataDesc base; int rate, channels; long bits; } AudioDesc;
typedef struct { int maxEnroll; } RecState;
typedef struct { RecState base; bool liveness; int trackMin, skip, faceStatus, lightStatus; float brightness; } FaceState;
typedef struct { RecState base; int quality; bool batch; int noiseStatus; float energy;
                 int64_t *ep; long nEp, nGood; } VoiceState;
typedef struct { User *user; int modes; float score[3]; bool auth[3], valid[3], allValid; } AuthRes;
typedef struct { int64_t ts; int w, h, user; uint8_t *img; float f[FACE_DIM]; } FaceSample;
typedef struct { int64_t ts; int rate; size_t n; int16_t *s; float f[VOICE_DIM]; } VoiceSample;
typedef struct {
	int blockLen, nblk; int16_t *blk;           /* current 10 ms block */
	float hist[NOISE_BLOCKS], noise;                    /* block RMS of the last 1.5 s; noise = their minimum */
	int hpos, above, silent;                    /* energy detector */
	bool speech;
	int16_t *utt; size_t n, cap, voicedN;       /* current utterance samples */
	int64_t startMs, endMs;
} Vad;
enum { REC_AUTH = 1, REC_ENROLL = 2 };
typedef struct {
	int kind;                 /* MultiRecognizer: base of both recognisers */
	pthread_mutex_t mu;
	int modes;
	char *enrollDir, *logDir, *sessionDir;
	ImageDesc img;
	AudioDesc aud;
	bool started, saveMedia;
	KV meta;
	UserVec users;
	FaceState face;
	VoiceState voice;
	long frames;
	int tracked;
	bool moved;
	float prevGrid[FACE_DIM];
	Vad vad;
} Rec;
typedef struct {
	Rec base;
	int level, comb;
	AuthRes res;
	float (*best)[3];         /* per loaded user, best score per mode this session */
	FaceSample kept[KEEP_FRAMES];
	int nkept;
} Auth;
typedef struct {
	Rec base;
	User *cur;
	FaceSample fs[FACE_SAMPLES];
	int nfs;
	VoiceSample vs[VOICE_SAMPLES];
	int nvs;
} Enroll;
Rec *rec_new(int kind);
void rec_free(Rec *r);
int rec_load(Rec *r, char **assets, int nassets, const char *enrollDir, const char *logDir, char *err);
int rec_start(Rec *r, char *err);
int rec_stop(Rec *r, char *err);
int rec_process(Rec *r, int mode, int64_t ts, const uint8_t *data, size_t len, char *err);
int rec_set_descriptor(Rec *r, int mode, const DataDesc *d, char *err);
User *rec_get_user(Rec *r, const char *id);
int asset_modes(const char *const *assets, int n);
bool enroll_done(Enroll *e);
int enroll_save(Enroll *e, char *err);
int enroll_delete_file(Enroll *e, int mode, const char *id, const char *path, char *err);
int enroll_unenroll(Enroll *e, const char *id, char *err);
int regenerate(const char *asset, const char *enrollDir, char *err);
StrList auth_enhance(Auth *a, const char *id, bool writeMedia, char *err);
char *auth_result_string(const AuthRes *r);
Rec *rec_of_voice(VoiceState *vs);

/* ---- data.c: data containers (readImage/readAudio) and the AVDataStore ---- */
typedef struct { DataDesc *desc; uint8_t *data; size_t size; } Container;   /* DataContainer */
typedef struct { Container base; ImageDesc d; } ImageBox;                    /* ImageContainer */
typedef struct { Container base; AudioDesc d; } AudioBox;                    /* AudioContainer */
typedef struct { char *root, *imgExt, *audExt; unsigned seed; } AVStore;
Container *read_image(const char *path, char *err);
Container *read_audio(char **paths, int n, int silenceMs, int durationMs, char *err);
Container *container_copy(const Container *c);
void container_free(Container *c);
long audio_length_ms(const AudioBox *a);
AVStore *av_new(const char *root, const char *imgExt, const char *audExt, char *err);
void av_free(AVStore *s);
char *av_path(const AVStore *s, const char *user, const char *session);
StrList av_media(const AVStore *s, const char *user, const char *session, bool audio);
char *av_random(AVStore *s, const char *dir, const char *filter);
char *av_read_prop(const char *media, const char *key);
int av_write_prop(const char *media, const char *key, const char *val, char *err);

#pragma GCC visibility pop
#endif
