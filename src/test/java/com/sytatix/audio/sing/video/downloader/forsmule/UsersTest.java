/*
 * Drives the app the way a user would: searching users, opening a user's recordings and
 * favourites, saving and deleting users, and checking that lists page on reaching the end. Some
 * cases call the parser classes directly on JSON pages fetched from the local site at site.base().
 * List rows are read through the customlistview panels, and dialogs are answered through the
 * Robolectric shadows. Restarts use a new process, so only what the app stored survives into the
 * next launch.
 */
package com.sytatix.audio.sing.video.downloader.forsmule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Search users, a user's lists, saved users, the recording-search parser. */
public class UsersTest extends Device {

    /** Texts of a list row (the labels of frm_itemuser), joined by "|". */
    static String row(customlistview clv, int i) throws Exception {
        // Only direct children of the row panel are read; text inside nested groups is not
        // collected.
        ViewGroup p = (ViewGroup) clv._getpanel(i).getObject();
        StringBuilder sb = new StringBuilder();
        // The separator goes in only once text is present, so two labels give "a|b" with no
        // leading bar.
        for (int k = 0; k < p.getChildCount(); k++)
            if (p.getChildAt(k) instanceof TextView)
                sb.append(sb.length() > 0 ? "|" : "").append(((TextView) p.getChildAt(k)).getText());
        return sb.toString();
    }

    /**
     * Returns the first direct ImageView child, which is the avatar in user rows, or null if the
     * row has none.
     */
    static ImageView image(customlistview clv, int i) throws Exception {
        ViewGroup p = (ViewGroup) clv._getpanel(i).getObject();
        for (int k = 0; k < p.getChildCount(); k++)
            if (p.getChildAt(k) instanceof ImageView)
                return (ImageView) p.getChildAt(k);
        return null;
    }

    /**
     * Gives "" before any toast has shown, so callers can use equals and startsWith without a null
     * check.
     */
    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? "" : t.toString();
    }

    void tab(main m, int i) {
        // Clicks the i-th tab header in the strip; the settle lets the page switch run before the
        // caller goes on.
        m._tab_main_noidung.tabStrip.tabsContainer.getChildAt(i).performClick();
        settle(3);
    }

    /** Types the word in the Search User tab and presses Search; waits for n rows. */
    void search(main m, String word, int n) {
        tab(m, 1);
        m._txt_username_search.setText(word);
        m._cmd_search_user.getObject().performClick();
        // Waits for exactly n rows, so a list that grows past n keeps being scrolled until
        // waitUntil gives up.
        scrollUntil(m._clv_listusername, n);
    }

    /** Scrolls the list to its end, as a user does, until it holds n rows (next pages come on reach end). */
    void scrollUntil(customlistview clv, int n) {
        waitUntil(n + " rows", () -> {
            // Every poll scrolls to the bottom again, so each new page that arrives can trigger a
            // reach-end load for the one after it.
            clv._sv.scrollTo(0, clv._totalheight);
            return size(clv) == n;
        });
    }

    static int size(customlistview clv) {
        try {
            // _getsize throws a checked Exception, which is wrapped here so the call fits inside
            // waitUntil lambdas.
            return clv._getsize();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Taps row i of a list (the row panel). */
    static void tap(customlistview clv, int i) throws Exception {
        ((View) clv._getpanel(i).getObject()).performClick();
    }

    act_list_recordings openUser(main m, int row) throws Exception {
        // The wait also checks that _clv_rec is initialized, so callers never get a screen whose
        // recording list cannot be read yet.
        tap(m._clv_listusername, row);
        waitUntil("list screen", () -> top() instanceof act_list_recordings && act_list_recordings.mostCurrent != null
                && act_list_recordings.mostCurrent._clv_rec.IsInitialized());
        return act_list_recordings.mostCurrent;
    }

    /** Closes every screen and starts the app again (a new process: module statics reset). */
    main restart() throws Exception {
        // The new process resets module statics, while stored data (saved users, the last search
        // word) stays for the next launch.
        newProcess();
        return launch();
    }

    /** Starts the app and closes the first-run tips as a user does. */
    main start() {
        main m = launch();
        // The tips overlay is closed only once its close button is showing.
        waitUntil("tips", () -> m._tips._btnclose != null && m._tips._btnclose.isShown());
        m._tips._btnclose.performClick();
        settle(2);
        return m;
    }

    @Test
    public void searchListsTheMatchingUsersPageByPageAndKeepsTheWord() throws Exception {
        main m = start();
        // "anna" matches three users; the stand-in serves two a page, the second page comes on reach end.
        search(m, "anna", 3);
        assertEquals("melody_anna|Anna Nguyen", row(m._clv_listusername, 0));
        assertEquals("anna_bell|Annabel Lee", row(m._clv_listusername, 1));
        assertEquals("quiet_joe|Joanna Quinn", row(m._clv_listusername, 2));
        // The avatar loads after the rows appear, so this waits separately until the first row's
        // ImageView has a drawable.
        waitUntil("avatar", () -> {
            try {
                return image(m._clv_listusername, 0).getDrawable() != null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The search word is restored into the box after a process restart, so it must come from
        // storage.
        assertEquals("anna", restart()._txt_username_search.getText());
    }

    @Test
    public void aFoundUsersRecordingsAndFavouritesAndATappedRowGoesToTheLinkBox() throws Exception {
        main m = start();
        search(m, "melody", 1);
        act_list_recordings a = openUser(m, 0);
        assertEquals("melody_anna", a._lbl_title_listrec.getText());
        // five recordings, two a page: the rest come on reach end
        scrollUntil(a._clv_rec, 5);
        assertEquals("Hello\nAdele|AUDIO - 2024-03-01T18:20:00Z", row(a._clv_rec, 0));
        assertEquals("Perfect\nEd Sheeran|VIDEO - 2024-02-20T09:05:00Z", row(a._clv_rec, 1));
        assertEquals(0, size(a._clv_userfav));
        // The favourites list stays empty until its tab is clicked, as the size check just before
        // shows.
        a._tab_rec_fav_user.tabStrip.tabsContainer.getChildAt(1).performClick();
        scrollUntil(a._clv_userfav, 3);
        assertEquals("Bohemian Rhapsody\nQueen|VIDEO - 2024-03-03T16:45:00Z", row(a._clv_userfav, 0));
        // Tapping a favourite sends its link back to main: the URL box is filled, the first tab is
        // shown and a ready toast appears.
        tap(a._clv_userfav, 1);
        waitUntil("back on main", () -> top() == m);
        settle(30); // the border animation of DOWNLOAD runs 500 ms
        assertEquals("https://www.smule.com/c/2003_3008", m._txt_manual_url_pin.getText());
        assertEquals(0, m._tab_main_noidung.getCurrentPage());
        assertTrue(toast().startsWith("Ready to download....!"));
    }

    @Test
    public void saveUserThenTheSavedTabListsItAndItsMenuOpensIt() throws Exception {
        main m = start();
        tab(m, 2);
        // With no saved users the add button shows, and pressing it moves to the search tab (page
        // 1).
        assertEquals(View.VISIBLE, m._cmd_add_users.getObject().getVisibility());
        m._cmd_add_users.getObject().performClick();
        settle(3);
        assertEquals(1, m._tab_main_noidung.getCurrentPage());
        search(m, "rock", 1);
        act_list_recordings a = openUser(m, 0);
        waitUntil("recordings", () -> size(a._clv_rec) == 2);
        a._cmd_save_user.getObject().performClick();
        settle(2);
        assertEquals("Successfull add to saved list", toast());
        back(a);
        tab(m, 2);
        assertEquals(1, size(m._clv_saved_users));
        assertEquals("rock_ben|Ben Carter", row(m._clv_saved_users, 0));
        // Once a user is saved, the add button is hidden.
        assertEquals(View.GONE, m._cmd_add_users.getObject().getVisibility());
        // The item click is posted to the main looper, so it runs after the following tap has
        // opened the list dialog; item 0 opens the user's lists.
        answerList(0); // View recordings/favourites
        tap(m._clv_saved_users, 0);
        waitUntil("list screen", () -> top() instanceof act_list_recordings);
        act_list_recordings b = act_list_recordings.mostCurrent;
        assertEquals("rock_ben", b._lbl_title_listrec.getText());
        waitUntil("recordings", () -> size(b._clv_rec) == 2);
        back(b);
    }

    @Test
    public void timrecParsesARecordingSearchPage() throws Exception {
        class_search_recording s = new class_search_recording();
        // A BA is built by hand for this class; no screen is involved.
        s._initialize(new anywheresoftware.b4a.BA(app, null, null, PKG, PKG + ".main"));
        s._tukhoa = "adele";
        s._sapxep = "popular";
        s._timrec(page("/search/by_type?q=adele&type=recording&offset=0"));
        assertEquals(2, s._listrectim.getSize());
        Map r = new Map();
        r.setObject((Map.MyMap) s._listrectim.Get(1));
        assertEquals("Someone Like You", r.Get("title"));
        assertEquals("Adele", r.Get("artist"));
        assertEquals("2003_3008", r.Get("key"));
        assertEquals("88", r.Get("truncated_loves"));
        assertEquals("/anna_bell", r.Get("performed_by_url"));
        // A page with no further results leaves _hasnext false and _nexturl empty.
        assertFalse(s._hasnext);
        assertEquals("", s._nexturl);
        s._timrec(page("/search/by_type?q=a&type=recording&offset=0"));
        assertTrue(s._hasnext);
        // The next URL is built from the _tukhoa and _sapxep fields (adele, popular), not from the
        // page's own query "a"; offset=2 is the value that page reports.
        assertEquals("https://www.smule.com/search/by_type?q=adele&type=recording&sort=popular&offset=2&size=0&type=recording",
                s._nexturl);
    }

    @Test
    public void aProfileThatFailsToLoadLeavesTheUserEmpty() throws Exception {
        anywheresoftware.b4a.BA ba = new anywheresoftware.b4a.BA(app, null, null, PKG, PKG + ".main");
        class_details_user found = new class_details_user();
        found._initialize(ba, "1001", "/melody_anna");
        found._thongtinchung();
        // A profile that loads fills _map1nguoi; one that fails still initializes the map, and the
        // settle gives any late work time to run before checking that it stayed empty.
        waitUntil("profile", () -> found._map1nguoi.IsInitialized() && !found._map1nguoi.getObject().isEmpty());
        assertEquals("melody_anna", found._map1nguoi.Get("handle"));
        class_details_user missing = new class_details_user();
        missing._initialize(ba, "999", "/nobody");
        missing._thongtinchung();
        waitUntil("answer", () -> missing._map1nguoi.IsInitialized());
        settle(5);
        assertTrue(missing._map1nguoi.getObject().isEmpty());
    }

    @Test
    public void searchNeedsFourLettersStopsAtTheLastPageAndANewWordReplacesTheRows() throws Exception {
        main m = start();
        tab(m, 1);
        // The padded text has only three letters, so it is refused: a toast appears and an empty
        // word is stored under "tukhoatim".
        m._txt_username_search.setText(" abc ");
        m._cmd_search_user.getObject().performClick();
        settle(3);
        assertEquals("Please enter username to search", toast());
        assertEquals("", main._kvs._getsimple("tukhoatim"));
        search(m, "anna", 3);
        // After the last page, extra scrolls must not change the count of three.
        for (int i = 0; i < 10; i++) { // the last page had next_offset -1: no more pages
            m._clv_listusername._sv.scrollTo(0, m._clv_listusername._totalheight);
            settle(2);
        }
        assertEquals(3, size(m._clv_listusername));
        // A new word replaces the old rows rather than adding to them.
        search(m, "rock", 1);
        assertEquals("rock_ben|Ben Carter", row(m._clv_listusername, 0));
        // The next page asks for the same word, encoded as the first page does.
        m._timuser._search_user(page("/search/by_type?q=anna&type=user&offset=0"), "R&B fan");
        assertTrue(m._timuser._next_url.startsWith("https://www.smule.com/search/by_type?q=R%26B+fan&type=user"));
    }

    @Test
    public void aNextPageThatFailsToLoadAddsNoRows() throws Exception {
        main m = start();
        tab(m, 1);
        m._txt_username_search.setText("anna");
        m._cmd_search_user.getObject().performClick();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 30000;
        // The main looper is run one task at a time so the loop stops as soon as the first page
        // shows, before any scroll can ask for page two; it gives up after 30 s.
        while (size(m._clv_listusername) < 2 && System.currentTimeMillis() < end) // stop as the first page shows
            if (looper.isIdle())
                Thread.sleep(5);
            else
                looper.runOneTask();
        // Points the site base at a local port where the request fails, so the next page cannot
        // load.
        System.setProperty("site.base", "http://127.0.0.1:9"); // the next page can't be had
        try {
            waitUntil("next page asked", () -> {
                m._clv_listusername._sv.scrollTo(0, m._clv_listusername._totalheight);
                // Scrolls until the list's _dangnap flag is true, meaning the reach-end load has
                // been started.
                return m._clv_listusername._dangnap;
            });
            // Waits two seconds of wall time so the failed request has been answered before the
            // row count is checked.
            long later = System.currentTimeMillis() + 2000; // the refused request is answered well before
            waitUntil("a while", () -> System.currentTimeMillis() > later);
        } finally {
            // Restored in finally so later requests reach the site again, even if the wait fails.
            System.setProperty("site.base", site.base());
        }
        // The failed load adds nothing; only the two first-page rows remain.
        assertEquals(2, size(m._clv_listusername));
    }

    @Test
    public void listsStopAtTheLastPageAndAnEmptyListSaysSoAndClosesOnOk() throws Exception {
        main m = start();
        search(m, "anna", 3);
        act_list_recordings a = openUser(m, 0); // melody_anna: 5 recordings
        scrollUntil(a._clv_rec, 5);
        // Ten extra scrolls after the last page must not add a sixth row.
        for (int i = 0; i < 10; i++) {
            a._clv_rec._sv.scrollTo(0, a._clv_rec._totalheight);
            settle(2);
        }
        assertEquals(5, size(a._clv_rec));
        back(a);
        act_list_recordings b = openUser(m, 1); // anna_bell: 1 recording, no favourites
        waitUntil("recording", () -> size(b._clv_rec) == 1);
        b._tab_rec_fav_user.tabStrip.tabsContainer.getChildAt(1).performClick();
        // An empty favourites tab shows a dialog, and pressing OK on it closes the screen and
        // returns to main.
        okOn("No favourites songs");
        waitUntil("closed", () -> top() == m);
        openUser(m, 2); // quiet_joe: no recordings
        okOn("No recordings");
        waitUntil("closed", () -> top() == m);
    }

    @Test
    public void aUserIsSavedOnceEvenAfterARestartAndDeleteEmptiesTheSavedTab() throws Exception {
        main m = start();
        search(m, "rock", 1);
        act_list_recordings a = openUser(m, 0);
        waitUntil("recordings", () -> size(a._clv_rec) == 2);
        a._cmd_save_user.getObject().performClick();
        settle(2);
        // Saving the same user a second time is refused with a toast, not stored twice.
        a._cmd_save_user.getObject().performClick();
        settle(2);
        assertEquals("This user already saved before!!!", toast());
        back(a);
        // After a restart the saved user is still listed, and saving it again from its lists
        // screen is refused the same way.
        main n = restart();
        tab(n, 2);
        answerList(0);
        tap(n._clv_saved_users, 0);
        waitUntil("list screen", () -> top() instanceof act_list_recordings);
        act_list_recordings b = act_list_recordings.mostCurrent;
        waitUntil("recordings", () -> size(b._clv_rec) == 2);
        b._cmd_save_user.getObject().performClick();
        settle(2);
        assertEquals("This user already saved before!!!", toast());
        back(b);
        assertEquals(1, size(n._clv_saved_users));
        // Item 1 of the row's list dialog is Delete. It empties the stored "listuser" list, shows
        // the add button again and hides the saved list.
        answerList(1); // Delete
        tap(n._clv_saved_users, 0);
        settle(3);
        assertEquals("Deleted user!", toast());
        assertEquals(0, ((java.util.List<?>) main._kvs._getobject("listuser")).size());
        assertEquals(View.VISIBLE, n._cmd_add_users.getObject().getVisibility());
        assertEquals(View.GONE, ((View) n._clv_saved_users._asview().getObject()).getVisibility());
    }

    void back(act_list_recordings a) {
        a._cmd_back_rec.getObject().performClick();
        // Returns only once main is back on top, so callers can use it right after.
        waitUntil("back on main", () -> top() == main.mostCurrent);
    }

    /** Waits for the dialog with this title and presses its OK button. */
    void okOn(String title) {
        waitUntil(title, () -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // The dialog must be showing and its title must match exactly; a dismissed dialog with
            // the same title does not count.
            return d != null && d.isShowing() && title.equals(shadowOf(d).getTitle().toString());
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Clicks item i of the next list dialog (id.InputList1) once it shows. */
    void answerList(int i) {
        // Posted rather than run now: the dialog appears only after the caller's next tap, and the
        // assert fails the looper task if no dialog has been shown.
        new Handler(Looper.getMainLooper()).post(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull(d);
            shadowOf(d).clickOnItem(i);
        });
    }

    static Map page(String path) throws Exception {
        // Fetches the path from the local site and parses its body as a JSON object into a B4A
        // Map; the stream is closed by try-with-resources.
        try (InputStream in = new URL(site.base() + path).openStream()) {
            JSONParser p = new JSONParser();
            p.Initialize(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return p.NextObject();
        }
    }
}
