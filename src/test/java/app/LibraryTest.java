/*
 * Robolectric tests for the image transcoders, the state store and small helpers, error logging,
 * the analytics logger, and the product and home-list models. Each test builds its inputs
 * directly, often small filled bitmaps from the bitmap helper. Results are checked by decoding, by
 * identity or by equality. The error test reads log output back through ShadowLog, and the
 * analytics test observes events through a registered listener.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.analytics.AnalyticsLogger;
import app.descriptor.TypeDescriptor;
import app.error.ErrorCodeSource;
import app.error.ErrorHandler;
import app.error.ErrorReporter;
import app.model.HomeListItem;
import app.model.Product;
import app.state.GalleryState;
import app.state.PagerState;
import app.state.PairKt;
import app.state.StateStore;
import app.transcode.BitmapBytesTranscoder;
import app.transcode.BitmapDrawableTranscoder;
import app.transcode.DrawableBytesTranscoder;
import app.transcode.GifDrawableBytesTranscoder;
import app.transcode.UnitTranscoder;
import kotlin.Pair;
import store.Store;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryTest {
    private static Bitmap bitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Filling with a fixed color gives every test bitmap defined pixel contents.
        bitmap.eraseColor(0xFFC62828);
        return bitmap;
    }

    @Test
    public void transcoders() {
        Bitmap input = bitmap(12, 7);
        // get() unwraps the byte array from the resource the transcoder returns.
        byte[] bytes = new BitmapBytesTranscoder().transcode(new BitmapResource(input, new BitmapPoolAdapter()), null).get();
        // Decoding the bytes back shows they hold the whole image: 12 by 7 goes in and 12 by 7
        // comes out.
        Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(12, decoded.getWidth());
        assertEquals(7, decoded.getHeight());
        // The first two bytes are compared with fixed values, which pins down the encoded format.
        assertEquals(0xFF, bytes[0] & 0xFF);
        assertEquals(0xD8, bytes[1] & 0xFF);

        DrawableBytesTranscoder drawables = new DrawableBytesTranscoder(new BitmapPoolAdapter(), new BitmapBytesTranscoder(), new GifDrawableBytesTranscoder());
        byte[] fromDrawable = drawables.transcode(new SimpleResource<Drawable>(new BitmapDrawable(null, bitmap(5, 4))), null).get();
        assertEquals(5, BitmapFactory.decodeByteArray(fromDrawable, 0, fromDrawable.length).getWidth());
        // A ColorDrawable has no bitmap behind it, and for it the transcoder returns null rather
        // than a resource.
        assertNull(drawables.transcode(new SimpleResource<Drawable>(new ColorDrawable(0xFF000000)), null));

        Resource<String> resource = new SimpleResource<>("same");
        // UnitTranscoder hands back the very same resource object.
        assertSame(resource, UnitTranscoder.<String>get().transcode(resource, null));

        Bitmap shown = bitmap(3, 3);
        BitmapDrawableTranscoder toDrawable = new BitmapDrawableTranscoder(RuntimeEnvironment.getApplication().getResources());
        // The returned drawable wraps the bitmap that was passed in, not a copy of it.
        assertSame(shown, toDrawable.transcode(new BitmapResource(shown, new BitmapPoolAdapter()), null).get().getBitmap());
    }

    @Test
    public void bitmapTranscoderRecyclesItsInput() {
        Bitmap input = bitmap(4, 4);
        List<Bitmap> recycled = new ArrayList<>();
        // This pool records each put call. After transcoding, the input bitmap must have been
        // handed back exactly once, which shows the transcoder recycles its input resource.
        new BitmapBytesTranscoder().transcode(new BitmapResource(input, new BitmapPoolAdapter() {
            @Override
            public void put(Bitmap bitmap) {
                recycled.add(bitmap);
            }
        }), null);
        assertEquals(Arrays.asList(input), recycled);
    }

    @Test
    public void stateStorePairAndDescriptorDefaults() throws Exception {
        // StateStore's constructor taking a long is not public, so reflection opens it up.
        java.lang.reflect.Constructor<StateStore> constructor = StateStore.class.getDeclaredConstructor(long.class);
        constructor.setAccessible(true);
        StateStore store = constructor.newInstance(7L);
        store.put("gallery", new GalleryState(2, 5));
        store.put("pager", new PagerState(1));
        // A second put under "pager" replaces the first, so get returns PagerState(4).
        store.put("pager", new PagerState(4));
        assertEquals(new GalleryState(2, 5), store.<GalleryState>get("gallery"));
        assertEquals(new GalleryState(2, 5).hashCode(), store.<GalleryState>get("gallery").hashCode());
        // Equality follows field order: (2, 5) differs from (5, 2).
        assertNotEquals(new GalleryState(5, 2), store.<GalleryState>get("gallery"));
        assertEquals(new PagerState(4), store.<PagerState>get("pager"));
        // An absent key returns null rather than throwing.
        assertNull(store.get("missing"));

        Pair<String, String> pair = new Pair<>("left", "right");
        assertEquals("left", PairKt.first(pair));
        assertEquals("right", PairKt.second(pair));

        // Given a null argument, the descriptor defaults report not nullable, not inline and no
        // annotations.
        assertEquals(false, TypeDescriptor.Defaults.isNullableDefault(null));
        assertEquals(false, TypeDescriptor.Defaults.isInlineDefault(null));
        assertTrue(TypeDescriptor.Defaults.emptyAnnotations(null).isEmpty());
    }

    /**
     * Exception that exposes a fixed code of 42 through ErrorCodeSource, so the logged text can be
     * checked for it.
     */
    static class CodedException extends Exception implements ErrorCodeSource {
        CodedException(String message) {
            super(message);
        }

        @Override
        public int getErrorCode() {
            return 42;
        }
    }

    @Test
    public void errorReporterLogsThroughItsHandler() {
        // ErrorReporter logs through the handler's tag, which is why ShadowLog finds both entries
        // under "Reporter".
        ErrorReporter reporter = new ErrorReporter(new ErrorHandler("Reporter"));
        reporter.onError(new IllegalStateException("plain"));
        reporter.onError(new CodedException("coded"), "E1");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Reporter");
        assertEquals(2, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertTrue(logs.get(0).msg.contains("plain"));
        // The coded entry must contain 42 from getErrorCode and the message. The "E1" passed to
        // onError is not part of what is checked.
        assertTrue(logs.get(1).msg.contains("42") && logs.get(1).msg.contains("coded"));
    }

    @Test
    public void analyticsLoggerReachesListeners() {
        // The logger is created from the application with four null arguments; the test only needs
        // registration, logging and user properties.
        AnalyticsLogger logger = AnalyticsLogger.create(RuntimeEnvironment.getApplication(), null, null, null, null);
        List<String> seen = new ArrayList<>();
        // The listener flattens each event into origin/name/car parameter, so one string
        // comparison checks all three at once.
        logger.registerOnMeasurementEventListener((origin, name, params, timestamp) -> seen.add(origin + "/" + name + "/" + params.getString("car")));
        Bundle params = new Bundle();
        params.putString("car", "Tempest V12");
        logger.logEvent("app", "start_engine", params);
        assertEquals(Arrays.asList("app/start_engine/Tempest V12"), seen);

        logger.setUserProperty("app", "favorite_car", "Aurora GT");
        // Reading the properties back returns the value just set under favorite_car.
        Map<String, Object> properties = logger.getUserProperties("app", null, false);
        assertEquals("Aurora GT", properties.get("favorite_car"));

        logger.setMeasurementEnabled(false);
        logger.logEvent("app", "race", params);
        // With measurement disabled, the race event must not reach the listener, so the list keeps
        // its single entry.
        assertEquals(1, seen.size());
    }

    @Test
    public void productEqualityAndListItems() {
        Product first = new Product();
        first.setName("Tempest V12");
        first.setId(1);
        Product same = new Product();
        same.setName("Tempest V12");
        same.setId(2);
        Product other = new Product();
        other.setName("Aurora GT");
        // Products with the same name but different ids are equal, so equality ignores the id.
        assertEquals(first, same);
        // A different name makes two products unequal.
        assertNotEquals(first, other);
        // Equal products hash alike, whatever their URLs, and one without a URL can be hashed.
        first.setProductUrl("https://example.com/tempest");
        assertTrue(new HashSet<>(Arrays.asList(first)).contains(same));

        Store store = new Store();
        // HomeListItem pairs a view type with one payload; the store getter returns the object
        // that was given, and setStore replaces it.
        HomeListItem storeItem = new HomeListItem(HomeListItem.LayoutStore, store);
        assertSame(store, storeItem.getStore());
        assertEquals(HomeListItem.LayoutStore, storeItem.getViewType());
        Store replaced = new Store();
        storeItem.setStore(replaced);
        assertSame(replaced, storeItem.getStore());
        HomeListItem productItem = new HomeListItem(HomeListItem.LayoutProduct, first);
        assertSame(first, productItem.getProduct());
        // A product item holds no store, so getStore returns null.
        assertNull(productItem.getStore());
        // The title form takes a String payload and returns it from getStoreTitle.
        assertEquals("Stores", new HomeListItem(HomeListItem.LayoutStoreTitle, "Stores").getStoreTitle());
    }
}
