package app.transcode;

import com.bumptech.glide.util.a_2;

import java.nio.ByteBuffer;

import load.Options;

import engine.Resource;

import bytes.BytesResource;

import gif.GifDrawable;

/**
 * An {@link ResourceTranscoder} that converts {@link GifDrawable}s into byte arrays.
 */
public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode,
                                 Options options) {
        // Unlike the bitmap transcoder, this one does not recycle the input resource.
        ByteBuffer buffer = toTranscode.get().getBuffer();
        return new BytesResource(a_2.d(buffer));
    }
}
