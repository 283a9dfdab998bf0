package com.talnelor.learncode;

import static com.talnelor.learncode.Screens.nextStarted;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.learncode.common.database.LocalItem;
import app.shared.core.db.ExampleItem;
import b.i.a.a.g.d.n;
import techhunt.com.androidexamples.R;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

    @Before
    public void serve() {
        Screens.backend();
    }

    private static void updateOpensTheDashboard() {
        UpdateActivity update = Robolectric.setupActivity(UpdateActivity.class);
        assertEquals(DashboardActivity.class.getName(), nextStarted(update).getComponent().getClassName());
        assertEquals(View.GONE, update.findViewById(R.id.progress_circular).getVisibility());
    }

    @Test
    public void itemsAndRecordsAreStoredThenTheDashboardOpens() {
        updateOpensTheDashboard();
        updateOpensTheDashboard();
        assertEquals(3, n.a().a(LocalItem.class).k().size());
        List<ExampleItem> records = n.a().a(ExampleItem.class).k();
        assertEquals(2, records.size());
        assertEquals(101, records.get(0).getId());
        assertEquals("Intents", records.get(0).getTitle());
    }

    @Test
    public void withoutTheServerNothingIsStoredAndTheDashboardStillOpens() {
        Screens.offline(UpdateActivityTest::updateOpensTheDashboard);
        assertEquals(0, n.a().a(LocalItem.class).k().size());
        assertEquals(0, n.a().a(ExampleItem.class).k().size());
    }
}
