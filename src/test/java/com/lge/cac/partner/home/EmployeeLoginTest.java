/*
 * Drives the employee login from start to finish under Robolectric, with a local server and a mail
 * server started before each test and stopped after it. The employee screen mails a code for the
 * id "jdoe", and receivedMail reads that mail back over POP3, polling until it arrives. The test
 * then types a wrong five-digit code and expects it to be refused with member_type left empty. It
 * then types the mailed code and checks that the login screen, once resumed, finishes and the main
 * screen's drawer header names the employee.
 */
package com.lge.cac.partner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;
import com.lge.cac.partner.util.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.AuthenticationFailedException;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Store;

import localserver.LocalServer;
import localserver.MailServer;

/**
 * The employee login. The code goes by SMTP (MailSender, with the Remote Config defaults'
 * host and account) to a test SMTP server on the port MailSender uses.
 */
@RunWith(RobolectricTestRunner.class)
public class EmployeeLoginTest {

    /**
     * Application context used both to read string resources for the expected texts and to read
     * stored Config values.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;
    private MailServer mail;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshInstall();
        server = AppTestSupport.startServer();
        // A fresh mail server for each test; receivedMail asks it for its POP3 port, so the port
        // is never hard-coded.
        mail = MailServer.start();
    }

    @After
    public void tearDown() throws Exception {
        // Both servers are stopped after every test, so the next test's setUp can start new ones.
        mail.stop();
        server.stop();
    }

    @Test
    public void mailedCodeMakesAnEmployeeAndAnotherCodeIsRefused() throws Exception {
        // The login screen that the region screen starts, kept to bring it back to the front.
        ActivityController<SalesAppLoginActivity> login = Robolectric.buildActivity(SalesAppLoginActivity.class,
                Shadows.shadowOf(HomeFlow.regionChosen(AppTestSupport.GLOBAL)).getNextStartedActivity()).setup();
        login.get().findViewById(R.id.btn_employee).performClick();
        // The login screen is paused while the employee screens run in front of it and is resumed
        // later, so the step that finishes it can be checked on its own.
        login.pause();
        SalesAppEmployeeLoginActivity employee = AppTestSupport.next(login.get(), SalesAppEmployeeLoginActivity.class);
        ((EditText) employee.findViewById(R.id.edit_id)).setText("jdoe");
        employee.findViewById(R.id.send_button).performClick();
        assertTrue(HomeFlow.dialogText().contains("sent to jdoe@partner.example"));
        HomeFlow.confirmDialog();
        SalesAppEmployeeConfirmActivity confirm = AppTestSupport.next(employee, SalesAppEmployeeConfirmActivity.class);

        String mailed = receivedMail("jdoe@partner.example");
        assertTrue(mailed, mailed.startsWith(app.getString(R.string.send_email_title)));
        // Takes the first run of five digits anywhere in the subject plus body, so the code is
        // found wherever the mail puts it.
        Matcher code = Pattern.compile("(\\d{5})").matcher(mailed);
        assertTrue(code.find());

        EditText codeField = confirm.findViewById(R.id.edit_code);
        // The wrong code always differs from the mailed one in its first digit: a mailed 91234
        // gives "00000", a mailed 12345 gives "99999".
        codeField.setText(code.group(1).charAt(0) == '9' ? "00000" : "99999");
        confirm.findViewById(R.id.ok_button).performClick();
        assertTrue(HomeFlow.dialogText().contains(app.getString(R.string.popup_verification_fail_message)));
        assertFalse(confirm.isFinishing());
        // The refused code must leave no member type stored; the empty string is what Config
        // returns here for an unset key.
        assertEquals("", Config.get("member_type", app));

        // Reuses the same field on the same confirm screen, so this attempt follows straight on
        // from the refusal.
        codeField.setText(code.group(1));
        confirm.findViewById(R.id.ok_button).performClick();
        assertTrue(confirm.isFinishing());

        login.resume();
        // Runs the main looper until the resumed login screen finishes by itself after seeing the
        // new employee state.
        HomeFlow.await(login.get()::isFinishing);
        SalesMainActivity main = AppTestSupport.next(login.get(), SalesMainActivity.class);
        String header = AppTestSupport.texts(HomeFlow.drawerHeader(main));
        assertTrue(header, header.contains("jdoe"));
        // The header must show both the id and the employee grade string.
        assertTrue(header, header.contains(app.getString(R.string.member_employee)));
    }

    /**
     * Subject and text of the first mail that reached address, read over POP3 (the mailbox exists
     * once a mail has come); waits 20 s at most.
     */
    private String receivedMail(String address) throws Exception {
        // Only the port is set; the host is passed to connect, and the user name and password are
        // both the address.
        Properties props = new Properties();
        props.put("mail.pop3.port", String.valueOf(mail.getPop3Port()));
        Store store = Session.getInstance(props).getStore("pop3");
        // Polls for up to 20000 ms; continue jumps to Thread.yield and the next attempt.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.yield()) {
            try {
                // An authentication failure means the mailbox does not exist yet because no mail
                // has come, so the loop tries again.
                store.connect("localhost", address, address);
            } catch (AuthenticationFailedException notYet) {
                continue;
            }
            try {
                Folder inbox = store.getFolder("INBOX");
                inbox.open(Folder.READ_ONLY);
                // An empty inbox also loops; only message 1 is read, because JavaMail numbers
                // messages from 1.
                if (inbox.getMessageCount() > 0) {
                    Message message = inbox.getMessage(1);
                    // Subject and content joined by a newline, so callers can test the subject
                    // with startsWith and search the whole for the code.
                    return message.getSubject() + "\n" + message.getContent();
                }
            } finally {
                // Closed after every attempt, including the one that returns, so each retry
                // connects afresh.
                store.close();
            }
        }
        // Reached only when the deadline passes with no readable message.
        throw new AssertionError("no mail to " + address);
    }
}
