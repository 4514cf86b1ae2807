package localserver;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

/**
 * The mail server of the employee login, GreenMail (the served SMTP test server), in a process of
 * its own: SMTP on localhost:587, where util/MailSender sends, accepting the account of the app's
 * Remote Config defaults (res/xml/remote_config_defaults.xml); POP3 on another port, where the
 * recipients read what arrived (user and password: the address). Its own process, so that its
 * JavaMail settings stay apart from the app's.
 * The process ends when its standard input closes.
 */
public final class MailServer {

    public static final int SMTP_PORT = 587;

    private final Process mProcess;
    private final int mPop3Port;

    private MailServer(Process process, int pop3Port) {
        mProcess = process;
        mPop3Port = pop3Port;
    }

    /** Starts the server process with this JVM's class path and returns once it listens. */
    public static MailServer start() throws IOException {
        int pop3Port;
        try (ServerSocket socket = new ServerSocket(0)) {
            pop3Port = socket.getLocalPort();
        }
        String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classPath,
                MailServer.class.getName(), String.valueOf(pop3Port))
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String line = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)).readLine();
        if (!"ready".equals(line)) {
            process.destroy();
            throw new IOException("the mail server did not start");
        }
        return new MailServer(process, pop3Port);
    }

    public int getPop3Port() {
        return mPop3Port;
    }

    public void stop() throws InterruptedException {
        mProcess.destroy();
        mProcess.waitFor();
    }

    /** args: the POP3 port. */
    public static void main(String[] args) throws IOException {
        GreenMail mail = new GreenMail(new ServerSetup[]{
                new ServerSetup(SMTP_PORT, "localhost", ServerSetup.PROTOCOL_SMTP),
                new ServerSetup(Integer.parseInt(args[0]), "localhost", ServerSetup.PROTOCOL_POP3)});
        mail.setUser("partner-app@localhost", "partner-app", "partner-app");
        mail.start();
        System.out.println("ready");
        System.out.flush();
        while (System.in.read() != -1) {
            // runs until the standard input closes
        }
        mail.stop();
    }
}
