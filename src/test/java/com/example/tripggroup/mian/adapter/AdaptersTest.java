/*
 * Checks three adapters by building their views directly under Robolectric and reading back the
 * drawables, sizes and texts. ImageAdapter must show a tile from the model's resource, from a
 * supplied bitmap or as a background, depending on what it has. ImageSecAdapter must draw a
 * coloured rounded tile with an icon and two lines of text. JourneyAdapter must lay out air, hotel
 * and train rows in a RecyclerView. The tests identify drawables by the resource id Robolectric
 * records when one is loaded from a resource.
 */
package com.example.tripggroup.mian.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.tripggroup.mian.model.GrideModel;
import com.example.tripggroup.mian.model.JourneyBean;
import com.jilvtou.travel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * JUnit builds a new test instance per test method, so each test gets its own freshly set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /**
     * Robolectric records the resource a drawable was created from. A drawable not loaded from a
     * resource yields 0, which never matches a real id.
     */
    private static int resourceOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    private ImageView tile(ImageAdapter adapter, int position) {
        // Passing a null convertView makes the adapter inflate a new tile. The idle after it lets
        // any work the adapter posted to the main thread finish before the image is read.
        ImageView tile = (ImageView) adapter.getView(position, null, new GridView(activity)).findViewById(R.id.img);
        shadowOf(Looper.getMainLooper()).idle();
        return tile;
    }

    @Test
    public void imageTilesComeFromTheUrlTheBitmapListOrTheResource() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        GrideModel local = new GrideModel("", R.drawable.journey_train, 0, "", "");
        ImageAdapter adapter = new ImageAdapter(activity, Arrays.asList(
                new GrideModel("file:///sdcard/tiles/banner.png", R.drawable.journey_hotel, 0, "", ""), local),
                1080, 1920, new ArrayList<>(Arrays.asList(bitmap, bitmap)));
        // For a model that has a URL, the tile still shows the model's resource drawable right
        // after idling. At a 1080-pixel width the tile is expected as a 480-pixel square with
        // margins of 40.
        ImageView web = tile(adapter, 0);
        assertEquals(R.drawable.journey_hotel, resourceOf(web.getDrawable()));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) web.getLayoutParams();
        assertEquals(Arrays.asList(480, 480, 40, 40), Arrays.asList(params.width, params.height, params.leftMargin, params.topMargin));
        ImageView fromList = tile(adapter, 1);
        // Both list entries are the same bitmap, so this shows a list bitmap is used but not which
        // index it came from. Position 1 gets a left margin of 20 instead of 40.
        assertSame(bitmap, ((BitmapDrawable) fromList.getDrawable()).getBitmap());
        assertEquals(20, ((LinearLayout.LayoutParams) fromList.getLayoutParams()).leftMargin);

        // Without a bitmap list, the model's resource is set as the tile's background rather than
        // as its image drawable.
        ImageAdapter noBitmaps = new ImageAdapter(activity, Arrays.asList(local), 1080, 1920, null);
        assertEquals(R.drawable.journey_train, resourceOf(tile(noBitmaps, 0).getBackground()));
    }

    @Test
    public void colouredTilesShowIconTitleSubtitleOnARoundedTileOfTheirColour() {
        ImageSecAdapter adapter = new ImageSecAdapter(activity, Arrays.asList(
                new GrideModel("", R.drawable.journey_air_tiket, 0xFF1565C0, "差旅申请", "出差前提交")), 1080, 1920);
        View tile = adapter.getView(0, null, new GridView(activity));
        assertEquals(R.drawable.journey_air_tiket, resourceOf(tile.findViewById(R.id.img).getBackground()));
        // The tile colour is set by building a GradientDrawable from the model's colour value with
        // a corner radius of 20, not by a colour resource.
        GradientDrawable background = (GradientDrawable) tile.findViewById(R.id.rl).getBackground();
        assertEquals(0xFF1565C0, background.getColor().getDefaultColor());
        assertEquals(20f, background.getCornerRadius(), 0f);
        assertEquals(480, tile.findViewById(R.id.rl).getLayoutParams().width);
        assertEquals("差旅申请", ((TextView) tile.findViewById(R.id.text)).getText().toString());
        assertEquals("出差前提交", ((TextView) tile.findViewById(R.id.sub_text)).getText().toString());
    }

    /**
     * All rows share the same times, cities and status, so productId and the two text fields are
     * the only things that differ between rows.
     */
    private static JourneyBean journey(String productId, String orderInfo, String address) {
        JourneyBean bean = new JourneyBean();
        bean.setProductId(productId);
        bean.setStartTime("2026-12-20 08:30:00");
        bean.setEndTime("2026-12-22 18:00:00");
        bean.setStartCity("北京");
        bean.setEndCity("上海");
        bean.setOrderInfo(orderInfo);
        bean.setAddress(address);
        bean.setOrderStatus("已出票");
        return bean;
    }

    /**
     * Joins the four texts of a row in title, time, description, status order, each followed by
     * "|", so one comparison covers the whole row.
     */
    private static String texts(View row) {
        StringBuilder texts = new StringBuilder();
        for (int id : new int[]{R.id.tv_type_title, R.id.tv_time, R.id.tv_des, R.id.tv_status})
            texts.append(((TextView) row.findViewById(id)).getText()).append('|');
        return texts.toString();
    }

    @Test
    public void journeyRowsShowAirHotelAndTrain() {
        JourneyAdapter adapter = new JourneyAdapter();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // The list must be attached and then measured and laid out by hand. Until layout runs, the
        // RecyclerView creates no child views for getChildAt to return.
        activity.setContentView(list);
        adapter.setNewData(Arrays.asList(journey("11", "CA1501", ""), journey("12", "和平饭店", "南京东路20号"), journey("14", "G101", "")));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The time column shows only the date part of each timestamp, joined with a separator, and
        // drops the clock time.
        String dates = "2026-12-20 至 2026-12-22|";
        assertEquals("北京-上海|" + dates + "CA1501|已出票|", texts(list.getChildAt(0)));
        // A hotel row, productId 12, puts the hotel name in the title and the address in the
        // description. Air (11) and train (14) rows show the cities in the title and the order
        // info in the description.
        assertEquals("和平饭店|" + dates + "南京东路20号|已出票|", texts(list.getChildAt(1)));
        assertEquals("北京-上海|" + dates + "G101|已出票|", texts(list.getChildAt(2)));
        // The icons are expected in the same order as the product ids 11, 12 and 14.
        int[] icons = {R.drawable.journey_air_tiket, R.drawable.journey_hotel, R.drawable.journey_train};
        for (int i = 0; i < 3; i++)
            assertEquals(icons[i], resourceOf(((ImageView) list.getChildAt(i).findViewById(R.id.iv_type)).getDrawable()));
    }
}
