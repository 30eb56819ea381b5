package com.jalvetro.dlna.app.command2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.jalvetro.dlna.app.proxy.MediaActionHandler;
import com.jalvetro.dlna.model.JsonImp;
import com.jalvetro.dlna.model.VideoBreakPointDataModel;
import com.jalvetro.dlna.model.VideoBreakPointString;
import com.jalvetro.dlna.model.action.DeletetMobileBreakPointParams;
import com.jalvetro.dlna.model.action.GetMobileBreakPointParams;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BreakPointRulesTest {

	@Test
	public void oneBreakPointAFileKeptAcrossRunsUntilDeleted() {
		BreakPointManager store = BreakPointManager.getInstance(RuntimeEnvironment.getApplication());
		store.saveBreakPoints(Arrays.asList(new VideoBreakPointDataModel("a.mp4", "/v/a.mp4", 1000, 9000, null),
				new VideoBreakPointDataModel("b.mp4", "/v/b.mp4", 2000, 8000, null)));
		store.saveBreakPoints(Arrays.asList(new VideoBreakPointDataModel("a.mp4", "/v/a.mp4", 5000, 9000, null)));
		assertEquals(Long.valueOf(2), store.countBreakPoints());
		assertEquals("b.mp4", store.getBreakPoints().get(0).getFileName());
		assertEquals(5000, store.getAllBreakPoints().get(1).getStartPos());
		assertNull(store.getAll().get(0).getPreviewBitmap());

		assertEquals(1, store.deleteBreakPoints(Arrays.asList(store.getAll().get(0))));
		assertEquals(0, store.deleteBreakPoints(Arrays.asList(new VideoBreakPointDataModel("c", "/v/c", 0, 0, null))));
		assertEquals(Long.valueOf(1), store.countBreakPoints());
	}

	@Test
	public void aPreviewSurvivesTheCodecAndTheHandlersDecode() {
		Bitmap preview = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
		preview.eraseColor(Color.rgb(10, 200, 30));
		DeletetMobileBreakPointParams params = new DeletetMobileBreakPointParams();
		params.mobileBreakPoint = new VideoBreakPointString("f.mp4", "/v/f.mp4", 42, 99, BitmapCodec.bitmapToString(preview));

		String list = MediaActionHandler.saveBreakPointAndList(RuntimeEnvironment.getApplication(),
				JsonImp.toObject(params.toJson(), DeletetMobileBreakPointParams.class));
		Bitmap kept = null;
		for (VideoBreakPointDataModel point : BreakPointManager.getInstance(RuntimeEnvironment.getApplication()).getAll()) {
			if (point.getFilePath().equals("/v/f.mp4")) {
				kept = point.getPreviewBitmap();
			}
		}
		assertEquals(6, kept.getWidth());
		assertEquals(Color.rgb(10, 200, 30), kept.getPixel(3, 2));
		for (VideoBreakPointString back : JsonImp.toObject(list, GetMobileBreakPointParams.class).mobileBreakPointList) {
			if (back.getFilePath().equals("/v/f.mp4")) {
				assertEquals(BitmapCodec.bitmapToString(kept), back.getPreviewBitmapString());
			}
		}
		assertEquals("", BitmapCodec.bitmapToString(null));
	}
}
