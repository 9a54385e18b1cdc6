/*
 * Produces the bytes of a GIF by reading the GifDrawable's underlying ByteBuffer and converting it
 * to an array with ByteBufferUtil.
 */
package app.transcode;

import com.bumptech.glide.util.ByteBufferUtil;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * An {@link ResourceTranscoder} that converts {@link GifDrawable}s into byte arrays.
 */
public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode,
                                 Options options) {
        ByteBuffer buffer = toTranscode.get().getBuffer();
        // Unlike the bitmap transcoder, this method does not recycle the input resource, so the
        // caller still owns it after the call.
        return new BytesResource(ByteBufferUtil.toBytes(buffer));
    }
}
