/*
 * media.c - part of a plain stand-in for the native SMMA engine (libsmma), which cannot be had
 * here; it computes face and voice features from its input. This file: 8/24/32-bit BMP
 * images, PCM16 WAV audio and an RGBA PNG writer (stored deflate blocks, own CRC32/Adler32).
 */
#include "smma.h"

#include <math.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void put16(uint8_t *p, unsigned v) { p[0] = v & 0xff; p[1] = (v >> 8) & 0xff; }
static void put32(uint8_t *p, uint32_t v) { put16(p, v & 0xffff); put16(p + 2, v >> 16); }
static void put32be(uint8_t *p, uint32_t v) { p[0] = v >> 24; p[1] = (v >> 16) & 0xff; p[2] = (v >> 8) & 0xff; p[3] = v & 0xff; }
static unsigned get16(const uint8_t *p) { return p[0] | p[1] << 8; }
static uint32_t get32(const uint8_t *p) { return get16(p) | (uint32_t)get16(p + 2) << 16; }

static uint8_t *read_file(const char *path, size_t *len, char *err)
{
	FILE *f = fopen(path, "rb");
	uint8_t *buf = NULL;
	long n = -1;
	if (f && !fseek(f, 0, SEEK_END) && (n = ftell(f)) >= 0 && !fseek(f, 0, SEEK_SET)) {
		buf = xcalloc(1, (size_t)n + 1);
		if (fread(buf, 1, (size_t)n, f) != (size_t)n) {
			free(buf);
			buf = NULL;
		}
	}
	if (f)
		fclose(f);
	if (!buf)
		snprintf(err, ERRLEN, "cannot read %s", path);
	*len = (size_t)n;
	return buf;
}

/* 8-bit grayscale BMP with a gray palette, rows stored bottom-up. */
int bmp_write_gray(const char *path, const uint8_t *gray, int w, int h)
{
	size_t stride = ((size_t)w + 3) & ~(size_t)3, hdr = 14 + 40 + 1024, size = stride * h;
	uint8_t *b = xcalloc(1, hdr + size);
	b[0] = 'B';
	b[1] = 'M';
	put32(b + 2, (uint32_t)(hdr + size));
	put32(b + 10, (uint32_t)hdr);
	put32(b + 14, 40);
	put32(b + 18, (uint32_t)w);
	put32(b + 22, (uint32_t)h);
	put16(b + 26, 1);
	put16(b + 28, 8);
	put32(b + 34, (uint32_t)size);
	put32(b + 38, 2835);
	put32(b + 42, 2835);
	put32(b + 46, 256);
	for (int i = 0; i < 256; i++)
		b[54 + 4 * i] = b[55 + 4 * i] = b[56 + 4 * i] = (uint8_t)i;
	for (int y = 0; y < h; y++)
		memcpy(b + hdr + (size_t)(h - 1 - y) * stride, gray + (size_t)y * w, (size_t)w);
	int rc = write_file(path, b, hdr + size, NULL, 0);
	free(b);
	return rc;
}

/* Reads an uncompressed 8-bit (palette), 24-bit or 32-bit BMP into gray (gray palette) or BGR. */
int bmp_read(const char *path, Image *im, char *err)
{
	size_t len;
	uint8_t *b = read_file(path, &len, err);
	if (!b)
		return -1;
	int ok = len >= 54 && b[0] == 'B' && b[1] == 'M';
	uint32_t off = ok ? get32(b + 10) : 0, hsz = ok ? get32(b + 14) : 0;
	int w = ok ? (int32_t)get32(b + 18) : 0, h = ok ? (int32_t)get32(b + 22) : 0;
	int bpp = ok ? (int)get16(b + 28) : 0, comp = ok ? (int)get32(b + 30) : -1;
	int topdown = h < 0, ah = abs(h);
	size_t stride = ((size_t)w * (size_t)bpp / 8 + 3) & ~(size_t)3;
	ok = ok && w > 0 && w <= 16384 && ah > 0 && ah <= 16384 && (bpp == 8 || bpp == 24 || bpp == 32) &&
	     (comp == 0 || (comp == 3 && bpp == 32)) && off <= len && stride * ah <= len - off;
	uint32_t ncol = ok && bpp == 8 ? (get32(b + 46) ? get32(b + 46) : 256) : 0;
	ok = ok && ncol <= 256 && 14 + hsz + 4 * ncol <= len;
	if (!ok) {
		snprintf(err, ERRLEN, "unsupported or corrupt BMP %s", path);
		free(b);
		return -1;
	}
	const uint8_t *pal = b + 14 + hsz;
	bool gray = bpp == 8;
	for (uint32_t i = 0; i < ncol; i++)
		gray = gray && pal[4 * i] == pal[4 * i + 1] && pal[4 * i] == pal[4 * i + 2];
	im->w = w;
	im->h = ah;
	im->ch = gray ? 1 : 3;
	im->px = xcalloc((size_t)w * ah, (size_t)im->ch);
	for (int y = 0; y < ah; y++) {
		const uint8_t *row = b + off + stride * (size_t)(topdown ? y : ah - 1 - y);
		uint8_t *o = im->px + (size_t)y * w * im->ch;
		for (int x = 0; x < w; x++, o += im->ch) {
			const uint8_t *src = bpp == 8 ? pal + 4 * (row[x] < ncol ? row[x] : 0) : row + x * (bpp / 8);
			memcpy(o, src, (size_t)im->ch);
		}
	}
	free(b);
	return 0;
}

/* Luminance of 1-, 3- or 4-byte pixels; (c0 + 2 c1 + c2) / 4 needs no RGB/BGR order. */
uint8_t *to_gray(const uint8_t *px, int w, int h, int bpp)
{
	size_t n = (size_t)w * h;
	uint8_t *g = xcalloc(n, 1);
	for (size_t i = 0; i < n; i++) {
		const uint8_t *p = px + i * bpp;
		g[i] = bpp == 1 ? p[0] : (uint8_t)((p[0] + 2 * p[1] + p[2] + 2) >> 2);
	}
	return g;
}

/* Mono PCM16 WAV. */
int wav_write(const char *path, const int16_t *s, size_t n, int rate)
{
	uint8_t h[44], *d = xcalloc(n, 2);
	memcpy(h, "RIFF\0\0\0\0WAVEfmt ", 16);
	put32(h + 4, (uint32_t)(36 + 2 * n));
	put32(h + 16, 16);
	put16(h + 20, 1);
	put16(h + 22, 1);
	put32(h + 24, (uint32_t)rate);
	put32(h + 28, (uint32_t)rate * 2);
	put16(h + 32, 2);
	put16(h + 34, 16);
	memcpy(h + 36, "data", 4);
	put32(h + 40, (uint32_t)(2 * n));
	for (size_t i = 0; i < n; i++)
		put16(d + 2 * i, (uint16_t)s[i]);
	int rc = write_file(path, h, sizeof h, d, 2 * n);
	free(d);
	return rc;
}

/* Reads a PCM16 WAV (any channel count) into interleaved samples. */
int wav_read(const char *path, Audio *a, char *err)
{
	size_t len, pos = 12;
	uint8_t *b = read_file(path, &len, err);
	if (!b)
		return -1;
	const uint8_t *fmt = NULL, *data = NULL;
	size_t dlen = 0;
	if (len >= 12 && !memcmp(b, "RIFF", 4) && !memcmp(b + 8, "WAVE", 4))
		while (pos + 8 <= len) {
			size_t n = get32(b + pos + 4);
			if (n > len - pos - 8)
				n = len - pos - 8;
			if (!memcmp(b + pos, "fmt ", 4) && n >= 16)
				fmt = b + pos + 8;
			else if (!memcmp(b + pos, "data", 4)) {
				data = b + pos + 8;
				dlen = n;
			}
			pos += 8 + n + (n & 1);
		}
	unsigned tag = fmt ? get16(fmt) : 0;
	if (!fmt || !data || (tag != 1 && tag != 0xfffe) || get16(fmt + 14) != 16 || !get16(fmt + 2) ||
	    !get32(fmt + 4)) {
		snprintf(err, ERRLEN, "not a PCM16 WAV file: %s", path);
		free(b);
		return -1;
	}
	a->ch = (int)get16(fmt + 2);
	a->rate = (int)get32(fmt + 4);
	a->frames = dlen / (2 * (size_t)a->ch);
	a->s = xcalloc(a->frames * a->ch, 2);
	for (size_t i = 0; i < a->frames * a->ch; i++)
		a->s[i] = (int16_t)get16(data + 2 * i);
	free(b);
	return 0;
}

int16_t *to_mono(const int16_t *s, size_t frames, int ch)
{
	int16_t *m = xcalloc(frames, 2);
	for (size_t i = 0; i < frames; i++) {
		long sum = 0;
		for (int c = 0; c < ch; c++)
			sum += s[i * ch + c];
		m[i] = (int16_t)(sum / ch);
	}
	return m;
}

static uint32_t crc32_update(uint32_t crc, const uint8_t *p, size_t n)
{
	crc = ~crc;
	while (n--) {
		crc ^= *p++;
		for (int k = 0; k < 8; k++)
			crc = crc & 1 ? (crc >> 1) ^ 0xedb88320u : crc >> 1;
	}
	return ~crc;
}

/* Appends a PNG chunk (length, type, data, CRC) at *o. */
static uint8_t *png_chunk(uint8_t *o, const char *type, const uint8_t *data, size_t n)
{
	put32be(o, (uint32_t)n);
	memcpy(o + 4, type, 4);
	if (n && o + 8 != data)
		memmove(o + 8, data, n);
	put32be(o + 8 + n, crc32_update(0, o + 4, n + 4));
	return o + 12 + n;
}

/* RGBA PNG: centre colour in the middle, blending to the gradient colour towards the edges. */
int gradient_png(const char *path, int rows, int cols, uint32_t gradARGB, uint32_t centreARGB, char *err)
{
	if (rows <= 0 || cols <= 0 || rows > 8192 || cols > 8192) {
		snprintf(err, ERRLEN, "bad gradient image size %dx%d", cols, rows);
		return -1;
	}
	size_t line = 1 + 4 * (size_t)cols, raw = line * rows, nblk = (raw + 65534) / 65535;
	size_t zlen = 2 + raw + 5 * nblk + 4;
	uint8_t *img = xcalloc(raw, 1), *png = xcalloc(8 + 25 + 12 + zlen + 12, 1);
	for (int y = 0; y < rows; y++)
		for (int x = 0; x < cols; x++) {
			double dx = (x + 0.5 - cols / 2.0) / (cols / 2.0), dy = (y + 0.5 - rows / 2.0) / (rows / 2.0);
			double t = fmin(1.0, sqrt(dx * dx + dy * dy));
			uint8_t *p = img + y * line + 1 + 4 * (size_t)x;
			for (int c = 0; c < 4; c++) {      /* R, G, B from bits 16/8/0, A from bits 24 */
				int sh = c == 3 ? 24 : 16 - 8 * c;
				double a = (centreARGB >> sh) & 0xff, b = (gradARGB >> sh) & 0xff;
				p[c] = (uint8_t)lround(a + (b - a) * t);
			}
		}
	uint8_t *o = png, ihdr[13] = { 0 };
	memcpy(o, "\x89PNG\r\n\x1a\n", 8);
	put32be(ihdr, (uint32_t)cols);
	put32be(ihdr + 4, (uint32_t)rows);
	ihdr[8] = 8;
	ihdr[9] = 6;
	o = png_chunk(o + 8, "IHDR", ihdr, 13);
	uint8_t *z = o + 8, *zp = z;
	*zp++ = 0x78;
	*zp++ = 0x01;
	uint32_t s1 = 1, s2 = 0;
	for (size_t i = 0; i < raw; i++) {
		s1 = (s1 + img[i]) % 65521;
		s2 = (s2 + s1) % 65521;
	}
	for (size_t done = 0; done < raw;) {
		size_t n = raw - done < 65535 ? raw - done : 65535;
		*zp++ = done + n == raw;
		put16(zp, (unsigned)n);
		put16(zp + 2, (unsigned)~n & 0xffff);
		memcpy(zp + 4, img + done, n);
		zp += 4 + n;
		done += n;
	}
	put32be(zp, s2 << 16 | s1);
	o = png_chunk(o, "IDAT", z, (size_t)(zp + 4 - z));
	o = png_chunk(o, "IEND", NULL, 0);
	int rc = write_file(path, png, (size_t)(o - png), NULL, 0);
	if (rc)
		snprintf(err, ERRLEN, "cannot write %s", path);
	free(img);
	free(png);
	return rc;
}
