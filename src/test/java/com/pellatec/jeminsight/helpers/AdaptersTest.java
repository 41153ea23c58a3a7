/*
 * Robolectric tests for the list and recycler adapters, with a Dashboard as their context.
 * ListView adapters are checked by building rows with getView and clicking them, and RecyclerView
 * adapters by creating and binding one holder. Tick state lives in the adapter, so the tests click
 * rows and then read the collected values. Image binding is checked through the request Glide
 * leaves in the view's tag.
 */
package com.pellatec.jeminsight.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pellatec.jeminsight.R;
import com.pellatec.jeminsight.activities.Dashboard;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private Dashboard activity;
    private ListView list;
    private RecyclerView recycler;

    @Before
    public void setUp() {
        // Any started activity serves as context, and Dashboard needs no server.
        activity = Robolectric.buildActivity(Dashboard.class).setup().get();
        list = new ListView(activity);
        recycler = new RecyclerView(activity);
        // Neither view is attached to a window. They only serve as parents when rows and holders
        // are inflated.
        recycler.setLayoutManager(new LinearLayoutManager(activity));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The address Glide was asked to load into the view: its request tags the view. */
    private static Object glideModel(ImageView view) throws Exception {
        Object request = view.getTag();
        // Reads Glide's private model field by reflection, so this helper depends on that field
        // keeping its name.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    @Test
    public void answerListCollectsTickedTextsAndDropsUntickedOnes() {
        AnswerList adapter = new AnswerList(activity, new String[]{"Red", "Green", "Blue"});
        View red = adapter.getView(0, null, list);
        View blue = adapter.getView(2, null, list);

        red.performClick();
        blue.performClick();
        // Red is tapped twice and ends unticked, while Blue stays ticked. The count still covers
        // all three options.
        red.performClick();

        assertEquals(3, adapter.getCount());
        assertEquals(Collections.singletonList("Blue"), adapter.getCheckedAnswers());
    }

    @Test
    public void customListCollectsTheIdsOfTickedRows() {
        CustomList adapter = new CustomList(activity, new String[]{"Music", "Sport"}, new String[]{"7", "9"});
        View music = adapter.getView(0, null, list);
        View sport = adapter.getView(1, null, list);
        assertEquals("Sport", text(sport, R.id.view));

        sport.findViewById(R.id.view).performClick();
        // Ids come back in tap order, Sport's 9 before Music's 7, not in row order.
        music.findViewById(R.id.view).performClick();

        assertEquals(Arrays.asList("9", "7"), adapter.getCheckedItems());
    }

    @Test
    public void aTickedRowShownAgainStaysTickedAndItsNextTapUnticksIt() {
        AnswerList answers = new AnswerList(activity, new String[]{"Red", "Green"});
        answers.getView(0, null, list).performClick();
        // A second getView for the same position must show the tick from the first tap, so the
        // adapter keeps the state by position and not only in the old row.
        CheckedTextView red = (CheckedTextView) answers.getView(0, null, list);
        assertTrue(red.isChecked());
        red.performClick();
        assertEquals(Collections.emptyList(), answers.getCheckedAnswers());

        CustomList interests = new CustomList(activity, new String[]{"Music"}, new String[]{"7"});
        // In CustomList the tick sits on the R.id.view child, not on the row itself.
        interests.getView(0, null, list).findViewById(R.id.view).performClick();
        CheckedTextView music = (CheckedTextView) interests.getView(0, null, list).findViewById(R.id.view);
        assertTrue(music.isChecked());
        music.performClick();
        assertEquals(Collections.emptyList(), interests.getCheckedItems());
    }

    @Test
    public void earnCustomShowsTheAmountInCedis() {
        EarnCustom adapter = new EarnCustom(activity, new String[]{"Survey"}, new String[]{"2026-12-01"},
                new String[]{"12.50"}, new String[]{"20"});
        View row = adapter.getView(0, null, list);

        assertEquals("Survey", text(row, R.id.trans_type));
        assertEquals("2026-12-01", text(row, R.id.time_stamp));
        assertEquals("20", text(row, R.id.point_earned));
        // The amount gets a "GHS " prefix, while points are shown as given.
        assertEquals("GHS 12.50", text(row, R.id.amount_earned));
    }

    @Test
    public void surveyCustomShowsTitleAndFeedId() {
        SurveyCustom adapter = new SurveyCustom(activity, new String[]{"Mobile money habits"}, new String[]{"1"});
        View row = adapter.getView(0, null, list);

        assertEquals("Mobile money habits", text(row, R.id.intlist));
        // The feed id goes into the feed_id view that SurveyFragment's click listener reads.
        assertEquals("1", text(row, R.id.feed_id));
    }

    @Test
    public void donationAdapterBindsTheCardAndHandsItsImageToGlide() throws Exception {
        String image = "http://www.app-host.example/images/water.png";
        DonationAdapter adapter = new DonationAdapter(activity,
                Collections.singletonList(new DonationList("4", "Clean water", "500", image)));
        // createViewHolder and bindViewHolder are the public wrappers that call onCreateViewHolder
        // and onBindViewHolder.
        DonationAdapter.MyViewHolder holder = adapter.createViewHolder(recycler, 0);
        adapter.bindViewHolder(holder, 0);

        assertEquals("Clean water", holder.title.getText().toString());
        assertEquals("500", holder.goals.getText().toString());
        assertEquals("4", holder.d_id.getText().toString());
        // The request holds the very string passed in, so the address reaches Glide unchanged.
        assertEquals(image, glideModel(holder.thumbs));
    }

    @Test
    public void homeAdapterBindsTheBannerAndHandsItsImageToGlide() throws Exception {
        String image = "http://www.app-host.example/images/banner.png";
        HomeAdapter adapter = new HomeAdapter(activity,
                Collections.singletonList(new HomeList("8", "Win airtime", image)));
        HomeAdapter.HomeViewHolder holder = adapter.createViewHolder(recycler, 0);
        adapter.bindViewHolder(holder, 0);

        assertEquals("Win airtime", holder.banner_title.getText().toString());
        assertEquals("8", holder.banner_id.getText().toString());
        // The same checks for HomeAdapter: title and id in text views, and the image string handed
        // to Glide.
        assertEquals(image, glideModel(holder.banner_image));
    }
}
