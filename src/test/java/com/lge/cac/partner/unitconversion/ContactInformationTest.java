/*
 * Checks the contact menu and the contact list each of its two entries opens, as a signed-in
 * professional in the United Kingdom. contacts renders every adapter row of the list screen and
 * joins each row's texts, after the action bar title, so one string comparison covers a whole
 * screen.
 */
package com.lge.cac.partner.unitconversion;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.ListView;

import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;
import com.lge.cac.partner.home.SalesMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Contact information: the contact menu of two categories and each contact list. */
@RunWith(RobolectricTestRunner.class)
public class ContactInformationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.freshInstall();
    }

    /** The screen's title, then its contacts, one a line. */
    private static String contacts(SalesAppContactInformationActivity screen) {
        ListView list = screen.findViewById(R.id.himsolutek_list);
        // The action bar title is the first line, so the comparison also tells which category
        // opened.
        StringBuilder rows = new StringBuilder(screen.getSupportActionBar().getTitle() + "\n");
        // Counts through the adapter, not the laid-out children, so rows off screen are included
        // too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no view to reuse builds each row fresh, and texts joins its text views
            // with '|'.
            rows.append(AppTestSupport.texts(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return rows.toString();
    }

    @Test
    public void contactTileOpensTheMenuAndEachCategorysContacts() {
        AppTestSupport.signedIn(app, "etc_professional", AppTestSupport.UNITED_KINGDOM);
        SalesMainActivity main = Robolectric.buildActivity(SalesMainActivity.class).setup().get();
        // The sixth sub-menu opens the contact information menu.
        main.findViewById(R.id.sub_menu06).performClick();
        SalesContactInformationMenuActivity menu = AppTestSupport.next(main, SalesContactInformationMenuActivity.class);

        menu.findViewById(R.id.sales_contact).performClick();
        assertEquals("Sales Contact\n"
                + "Sample sales office|Phone: 000-0000-0001|Mail: sales@partner.example|Hours: 9-18|\n"
                + "Sample dealer desk|Phone: 000-0000-0002|\n",
                contacts(AppTestSupport.next(menu, SalesAppContactInformationActivity.class)));
        // The same menu is tapped again, so the second list comes from a separate launch.
        menu.findViewById(R.id.service_contact).performClick();
        assertEquals("Service Contact\nSample service centre|Phone: 000-0000-0003|Mail: service@partner.example|\n",
                contacts(AppTestSupport.next(menu, SalesAppContactInformationActivity.class)));
    }
}
