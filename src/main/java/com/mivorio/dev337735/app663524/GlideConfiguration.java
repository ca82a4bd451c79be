package com.mivorio.dev337735.app663524;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {
    @Override
    public final void a(GlideBuilder builder) {

        // Set the default decode format to be ARGB_8888.
        builder.decodeFormat = DecodeFormat.PREFER_ARGB_8888;
    }
}
