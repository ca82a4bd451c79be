/*
 * Exercises the app's custom views and helpers inside a plain AppCompatActivity, under Robolectric
 * with native graphics. Views are built from attribute sets made in code and measured with EXACTLY
 * specs. They are then checked through their measured size, colour filter, layout rules or drawn
 * pixels. grid() sets a RecyclerView as the activity content and idles the main looper so a layout
 * pass runs before the span count is read. The remaining tests cover the sampled bitmap decoder,
 * rotation bounds, menu icon tinting, parcel round trips and hosting the preferences fragment.
 */
package com.mivorio.dev337735.app663524;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    private static final int EXACTLY = View.MeasureSpec.EXACTLY;

    private AppCompatActivity activity;

    @Before
    public void start() {
        // setup() brings the activity to resumed and visible, so content views set later get
        // attached and laid out.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * The drawable is 100×50, a 2:1 ratio. boundToAncestor names the recycler id, and widthRatio
     * scales that ancestor's width into a cap.
     */
    private AspectRatioImageView aspectView(String axes, String widthRatio) {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adjustAxes, axes)
                .addAttribute(R.attr.boundToAncestor, "@id/recycler")
                .addAttribute(R.attr.boundWidthRatio, widthRatio)
                .build();
        AspectRatioImageView view = new AspectRatioImageView(activity, attrs);
        view.setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
        return view;
    }

    /**
     * Both specs are EXACTLY, so any other result comes from the view's own measuring.
     */
    private static int[] measure(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, EXACTLY), View.MeasureSpec.makeMeasureSpec(height, EXACTLY));
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    @Test
    public void aspectRatioViewKeepsTheDrawableRatioWithinItsBounds() {
        AspectRatioImageView both = aspectView("width|height", "1.0");
        // Full 300 width, and the 2:1 drawable gives 300 / 2 = 150 height.
        assertEquals(300, measure(both, 300, 300)[0]);
        assertEquals(150, both.getMeasuredHeight());

        AspectRatioImageView bounded = aspectView("width|height", "0.5");
        FrameLayout ancestor = new FrameLayout(activity);
        ancestor.setId(R.id.recycler);
        ancestor.setLayoutParams(new ViewGroup.LayoutParams(400, 400));
        ancestor.addView(bounded);
        // The ancestor is never laid out. The expected 200 is 0.5 × its 400 layout width, and 100
        // then follows from the 2:1 drawable.
        assertEquals(200, measure(bounded, 300, 300)[0]);
        assertEquals(100, bounded.getMeasuredHeight());

        AspectRatioImageView heightOnly = aspectView("height", "1.0");
        // With a 100 px height and the 2:1 drawable, the expected width is 200 rather than the 300
        // offered.
        assertEquals(200, measure(heightOnly, 300, 100)[0]);
    }

    @Test
    public void tintableViewTintsFromItsAttribute() {
        // #FF00FF00 is opaque green, the same value as Color.GREEN.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.tintColors, "#FF00FF00").build();
        TintableImageView view = new TintableImageView(activity, attrs);
        assertEquals(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN), view.getColorFilter());
    }

    @Test
    public void slidingPanelOpensAtTheBottomAndCloses() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.slideDuration, "50").build();
        SlidingPanel panel = new SlidingPanel(activity, attrs);
        // Starting from GONE makes the VISIBLE check meaningful.
        panel.setVisibility(View.GONE);
        panel.setExpanded(true, false);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The panel is never added to a RelativeLayout, so the cast succeeding shows it set
        // RelativeLayout params on itself.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) panel.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        panel.setExpanded(false, true);
        assertEquals(View.GONE, panel.getVisibility());
    }

    private RecyclerView grid(int width) {
        RecyclerView recycler = new RecyclerView(activity);
        // 3 is the default column count the manager starts from.
        recycler.setLayoutManager(new ColumnGridLayoutManager(activity, 3));
        activity.setContentView(recycler, new ViewGroup.LayoutParams(width, 400));
        // Idling runs the layout pass in which the manager works out its columns from the width.
        shadowOf(Looper.getMainLooper()).idle();
        return recycler;
    }

    @Test
    public void gridPicksTheColumnsNearestTheReferenceWidth() {
        // The reference width is 360 px at this density: 120 px a column for the default three.
        RecyclerView wide = grid(600);
        // 600 / 120 = 5 columns.
        assertEquals(5, ((ColumnGridLayoutManager) wide.getLayoutManager()).getSpanCount());
        // 300 / 120 = 2.5, and 3 is expected.
        assertEquals(3, ((ColumnGridLayoutManager) grid(300).getLayoutManager()).getSpanCount());
        // Attached again, the grid starts from the default three, not from its last result.
        activity.setContentView(wide, new ViewGroup.LayoutParams(600, 400));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, ((ColumnGridLayoutManager) wide.getLayoutManager()).getSpanCount());
    }

    @Test
    public void spacingPadsTheGridAndEachItem() {
        RecyclerView recycler = new RecyclerView(activity);
        Rect offsets = new Rect();
        // Any item view works here; the offsets expected are 2 px on every side.
        new SpacingItemDecoration(activity).getItemOffsets(offsets, new View(activity), recycler, new RecyclerView.State());
        assertEquals(new Rect(2, 2, 2, 2), offsets);
        // getItemOffsets is expected to also pad the RecyclerView itself; only the top padding is
        // checked.
        assertEquals(2, recycler.getPaddingTop());
    }

    @Test
    public void decoderSamplesLargeImagesDown() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 2100×1000 blank PNG, large enough to need sampling.
        Bitmap.createBitmap(2100, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Bitmap decoded = BitmapDecoder.decodeSampled(new ByteArrayInputStream(png.toByteArray()));
        // Both sides shrink by a factor of 4: 2100 / 4 = 525 and 1000 / 4 = 250.
        assertEquals(525, decoded.getWidth());
        assertEquals(250, decoded.getHeight());
    }

    @Test
    public void helpersDoWhatTheySay() {
        // Two calls must return the same instance, so the drawable is kept and reused.
        assertSame(GradientDrawables.getGradientDrawable(), GradientDrawables.getGradientDrawable());

        MenuItem item = new MenuBuilder(activity).add("item").setIcon(new ColorDrawable(Color.WHITE));
        MenuIconUtils.tintMenuIcon(item, Color.RED);
        Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // A drawable with empty bounds draws nothing, so bounds are set before drawing the 1×1
        // pixel.
        item.getIcon().setBounds(0, 0, 1, 1);
        item.getIcon().draw(new Canvas(pixel));
        // The white icon reading back as pure red shows the tint replaced its colour.
        assertEquals(Color.RED, pixel.getPixel(0, 0));

        Parcel parcel = Parcel.obtain();
        // createFromParcel runs on an empty parcel and must not throw. The item is then written,
        // rewound and read back through the class loader.
        parcel.writeParcelable(AudioItem.CREATOR.createFromParcel(parcel), 0);
        parcel.setDataPosition(0);
        assertNotNull(parcel.readParcelable(AudioItem.class.getClassLoader()));
        parcel.recycle();
    }

    @Test
    public void rotatedBitmapBoundsFollowTheRotation() {
        RotatedBitmap rotated = new RotatedBitmap(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888), 450);
        // 450° is normalised to 90° (450 − 360).
        assertEquals(90, rotated.getRotation());
        // At 90° width and height swap: 400×300 becomes 300×400.
        assertEquals(300, rotated.rotatedWidth);
        assertEquals(400, rotated.rotatedHeight);

        rotated = new RotatedBitmap(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888), 180);
        assertEquals(400, rotated.rotatedWidth);
        rotated.setBitmap(null);
        // After setBitmap(null) the recorded width stays 400.
        assertEquals(400, rotated.width);

        rotated = new RotatedBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), 45);
        // At 45° the bound is 100·cos 45° + 100·sin 45° ≈ 141.4, truncated to 141.
        assertEquals(141, rotated.rotatedWidth);
    }

    @Test
    public void preferencesFragmentShowsInAHost() {
        MivorioPreferencesFragment fragment = new MivorioPreferencesFragment();
        // commitNow attaches the fragment synchronously, so its preference screen and list view
        // exist by the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(fragment.getPreferenceScreen());
        assertTrue(fragment.getListView().isShown());
    }
}
