package com.veldenia.face_lr_nn;

public final class R {
}
