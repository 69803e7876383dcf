package pk.com.lorvovan.lorvovan.email;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends plain-text mail over SMTP with JavaMail. The server is a setting: the Java system
 * properties lorvovan.smtp.host (default "localhost") and lorvovan.smtp.port (default 3025).
 * The user and password are offered only when the server asks for authentication.
 */
public class GMailSender {
    public static final String SMTP_HOST_PROPERTY = "lorvovan.smtp.host";
    public static final String SMTP_PORT_PROPERTY = "lorvovan.smtp.port";
    private static final String DEFAULT_SMTP_HOST = "localhost";
    private static final String DEFAULT_SMTP_PORT = "3025";

    private final String mUser;
    private final String mPassword;
    private final Session mSession;

    public GMailSender(String user, String password) {
        mUser = user;
        mPassword = password;

        Properties props = new Properties();
        props.setProperty("mail.transport.protocol", "smtp");
        props.setProperty("mail.smtp.host", System.getProperty(SMTP_HOST_PROPERTY, DEFAULT_SMTP_HOST));
        props.setProperty("mail.smtp.port", System.getProperty(SMTP_PORT_PROPERTY, DEFAULT_SMTP_PORT));
        // JavaMail authenticates only when the server offers AUTH.
        props.setProperty("mail.smtp.auth", "true");

        mSession = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(mUser, mPassword);
            }
        });
    }

    /**
     * Sends body as plain text from sender to recipients, a comma-separated list of addresses.
     * Throws when an address is malformed or the server refuses or cannot be reached.
     */
    public synchronized void sendMail(String subject, String body, String sender, String recipients) throws Exception {
        MimeMessage message = new MimeMessage(mSession);
        message.setFrom(new InternetAddress(sender));
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
        message.setSubject(subject, "UTF-8");
        message.setText(body, "UTF-8");
        Transport.send(message);
    }
}
