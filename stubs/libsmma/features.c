/*
 * features.c - part of a plain stand-in for the native SMMA engine (libsmma), which cannot be
 * had here; it computes face and voice features from its input. This file: the face feature (a
 * 16x16 grid of mean luminance over the centre of the frame, mean-removed and L2-normalised),
 * the voice feature (log band energies of the speech frames, mean-removed and L2-normalised),
 * scoring, thresholds and template files.
 */
#include "smma.h"

#include <math.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define PI 3.14159265358979323846
enum { FFT_N = 512, FFT_HOP = 256 };

static void normalise(float *v, int n)
{
	double m = 0, e = 0;
	for (int i = 0; i < n; i++)
		m += v[i];
	m /= n;
	for (int i = 0; i < n; i++)
		e += (v[i] - m) * (v[i] - m);
	double k = e > 1e-12 ? 1 / sqrt(e) : 0;
	for (int i = 0; i < n; i++)
		v[i] = (float)((v[i] - m) * k);
}

void face_analyze(const uint8_t *gray, int w, int h, FaceInfo *fi)
{
	double sum = 0;
	long cnt = 0;
	for (int y = 0; y < h; y += 4)
		for (int x = 0; x < w; x += 4, cnt++)
			sum += gray[(size_t)y * w + x];
	fi->bright = cnt ? (float)(sum / cnt / 255) : 0;
	fi->light = fi->bright < 0.10f ? STATUS_NONE : fi->bright < 0.25f ? STATUS_POOR : STATUS_OK;

	/* centre crop: a square of 3/5 of the shorter side, split into FACE_GRID x FACE_GRID cells */
	int side = (w < h ? w : h) * 3 / 5, cell = side / FACE_GRID;
	int x0 = (w - cell * FACE_GRID) / 2, y0 = (h - cell * FACE_GRID) / 2;
	double m = 0, var = 0;
	for (int gy = 0; gy < FACE_GRID; gy++)
		for (int gx = 0; gx < FACE_GRID; gx++) {
			double s = 0;
			for (int y = 0; y < cell; y++) {
				const uint8_t *row = gray + (size_t)(y0 + gy * cell + y) * w + x0 + gx * cell;
				for (int x = 0; x < cell; x++)
					s += row[x];
			}
			fi->grid[gy * FACE_GRID + gx] = cell ? (float)(s / cell / cell) : 0;
			m += fi->grid[gy * FACE_GRID + gx];
		}
	m /= FACE_DIM;
	for (int i = 0; i < FACE_DIM; i++)
		var += (fi->grid[i] - m) * (fi->grid[i] - m);
	fi->spread = (float)sqrt(var / FACE_DIM);
	fi->face = fi->light == STATUS_NONE || fi->spread < 3 ? STATUS_NONE
	         : fi->light == STATUS_POOR || fi->spread < 10 ? STATUS_POOR : STATUS_OK;
	memcpy(fi->feat, fi->grid, sizeof fi->feat);
	normalise(fi->feat, FACE_DIM);
}

/* In-place iterative radix-2 complex FFT. */
static void fft(float *re, float *im, int n)
{
	for (int i = 1, j = 0; i < n; i++) {
		int bit = n >> 1;
		for (; j & bit; bit >>= 1)
			j ^= bit;
		j ^= bit;
		if (i < j) {
			float t = re[i]; re[i] = re[j]; re[j] = t;
			t = im[i]; im[i] = im[j]; im[j] = t;
		}
	}
	for (int len = 2; len <= n; len <<= 1)
		for (int k = 0; k < len / 2; k++) {
			float wr = (float)cos(-2 * PI * k / len), wi = (float)sin(-2 * PI * k / len);
			for (int i = k; i < n; i += len) {
				int j = i + len / 2;
				float xr = re[j] * wr - im[j] * wi, xi = re[j] * wi + im[j] * wr;
				re[j] = re[i] - xr;
				im[j] = im[i] - xi;
				re[i] += xr;
				im[i] += xi;
			}
		}
}

/*
 * Band energies of 512-sample Hann-windowed frames (hop 256) in VOICE_DIM log-spaced bands
 * from 100 Hz to min(7000 Hz, 0.45 rate), summed over the frames within 13 dB of the loudest,
 * then log (floor 50 dB under the total), mean-removed and L2-normalised.
 */
void voice_feature(const int16_t *s, size_t n, int rate, float out[VOICE_DIM])
{
	int edge[VOICE_DIM + 1];
	double hi = fmin(7000, 0.45 * rate);
	for (int b = 0; b <= VOICE_DIM; b++) {
		edge[b] = (int)lround(100 * pow(hi / 100, (double)b / VOICE_DIM) * FFT_N / rate);
		if (b && edge[b] <= edge[b - 1])
			edge[b] = edge[b - 1] + 1;
		if (edge[b] > FFT_N / 2)
			edge[b] = FFT_N / 2;
	}
	size_t nf = n <= FFT_N ? 1 : 1 + (n - FFT_N) / FFT_HOP;
	float *band = xcalloc(nf * (VOICE_DIM + 1), sizeof *band); /* [VOICE_DIM] = frame energy */
	float re[FFT_N], im[FFT_N], emax = 0;
	for (size_t f = 0; f < nf; f++) {
		float *bf = band + f * (VOICE_DIM + 1);
		for (int i = 0; i < FFT_N; i++) {
			size_t k = f * FFT_HOP + i;
			re[i] = k < n ? (float)(s[k] * (0.5 - 0.5 * cos(2 * PI * i / FFT_N))) : 0;
			im[i] = 0;
		}
		fft(re, im, FFT_N);
		for (int b = 0; b < VOICE_DIM; b++)
			for (int k = edge[b]; k < edge[b + 1]; k++)
				bf[b] += re[k] * re[k] + im[k] * im[k];
		for (int b = 0; b < VOICE_DIM; b++)
			bf[VOICE_DIM] += bf[b];
		emax = fmaxf(emax, bf[VOICE_DIM]);
	}
	double acc[VOICE_DIM] = { 0 }, total = 0;
	for (size_t f = 0; f < nf; f++) {
		const float *bf = band + f * (VOICE_DIM + 1);
		if (bf[VOICE_DIM] >= 0.05f * emax)
			for (int b = 0; b < VOICE_DIM; b++)
				acc[b] += bf[b];
	}
	for (int b = 0; b < VOICE_DIM; b++)
		total += acc[b];
	for (int b = 0; b < VOICE_DIM; b++)
		out[b] = (float)log(acc[b] + 1e-5 * total + 1e-9);
	normalise(out, VOICE_DIM);
	free(band);
}

/* Cosine similarity clipped to 0..1. */
float match_score(const float *a, const float *b, int dim)
{
	double ab = 0, aa = 0, bb = 0;
	for (int i = 0; i < dim; i++) {
		ab += (double)a[i] * b[i];
		aa += (double)a[i] * a[i];
		bb += (double)b[i] * b[i];
	}
	return aa > 0 && bb > 0 ? (float)fmax(0, ab / sqrt(aa * bb)) : 0;
}

float level_threshold(int level)
{
	static const float thr[5] = { 0.60f, 0.70f, 0.78f, 0.85f, 0.92f };
	return thr[level < 0 ? 0 : level > 4 ? 4 : level];
}

int mode_dim(int mode) { return mode == MODE_FACE ? FACE_DIM : VOICE_DIM; }
const char *tmpl_name(int mode) { return mode == MODE_FACE ? "face.tmpl" : "voice.tmpl"; }
const char *media_dir(int mode) { return mode == MODE_FACE ? "images" : "audio"; }
const char *media_ext(int mode) { return mode == MODE_FACE ? ".bmp" : ".wav"; }

void tmpl_add(Tmpl *t, const float *f, int dim)
{
	for (int i = 0; i < dim; i++)
		t->mean[i] = (t->mean[i] * t->count + f[i]) / (t->count + 1);
	t->count++;
}

/* Template file: a line "SMMATMPL 1 <dim> <count>", then the dim mean values. */
int tmpl_write(const char *path, const Tmpl *t, int dim)
{
	FILE *f = fopen(path, "w");
	if (!f)
		return -1;
	fprintf(f, "SMMATMPL 1 %d %d\n", dim, t->count);
	for (int i = 0; i < dim; i++)
		fprintf(f, "%.8g%c", t->mean[i], i % 8 == 7 || i == dim - 1 ? '\n' : ' ');
	return fclose(f);
}

int tmpl_read(const char *path, Tmpl *t, int dim)
{
	FILE *f = fopen(path, "r");
	int d = 0, ok = f && fscanf(f, "SMMATMPL 1 %d %d", &d, &t->count) == 2 && d == dim && t->count > 0;
	for (int i = 0; ok && i < dim; i++)
		ok = fscanf(f, "%f", &t->mean[i]) == 1;
	if (f)
		fclose(f);
	if (!ok)
		memset(t, 0, sizeof *t);
	return ok ? 0 : -1;
}

/* Recomputes a sample feature from a saved enrolment file (BMP for face, WAV for voice). */
int media_feature(int mode, const char *path, float *out, char *err)
{
	if (mode == MODE_FACE) {
		Image im;
		FaceInfo fi;
		if (bmp_read(path, &im, err))
			return -1;
		uint8_t *g = to_gray(im.px, im.w, im.h, im.ch);
		face_analyze(g, im.w, im.h, &fi);
		memcpy(out, fi.feat, sizeof fi.feat);
		free(g);
		free(im.px);
		return 0;
	}
	Audio a;
	if (wav_read(path, &a, err))
		return -1;
	int16_t *m = to_mono(a.s, a.frames, a.ch);
	voice_feature(m, a.frames, a.rate, out);
	free(m);
	free(a.s);
	return 0;
}
