package com.lge.cac.partner.util;

import com.lge.cac.partner.log.Log;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * 
 * @file name : MailSender.java
 * @description : Email발송
 */
public class MailSender extends Authenticator {
	/** Mail Module Tag */
	private static final String TAG = "MailSender";
    /** DEBUG (Default = false) */
    private static final boolean DEBUG = false;
    
    /** Sender Email Address */
	private String mSendMailAddress;
    /** user Email ID */
	private String mMailID;
    /** user Email Password */
	private String mMailPW;
	/** Session */
    private Session mSession;
    
    
	/**
	 * Mail Sender 
	 * @param sendMailAddress
	 * @param mailPW
	 * @param host
	 */
    public MailSender(String sendMailAddress, String mailPW, String host) {
    	mSendMailAddress = sendMailAddress;
    	mMailID = sendMailAddress.substring(0, sendMailAddress.lastIndexOf("@"));
    	mMailPW = mailPW;
        
        // A private copy backed by the system properties, so the SMTP settings below apply only
        // to this sender.
        Properties props = new Properties(System.getProperties());
        
        props.put("mail.smtp.starttls.enable", "true");
        props.put("mail.smtp.host", host);
        props.put("mail.smtp.port", "587");
        props.put("mail.smtp.auth", "true");
        
        // Each MailSender gets its own session with its own host and authenticator.
        mSession = Session.getInstance(props, this);
	}
    
    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        // The session calls this when the server asks for login, because mail.smtp.auth is "true".
        return new PasswordAuthentication(mMailID, mMailPW);
    }

    /**
     * @param to
     * @param subject
     * @param body
     */
    public void Send(String to, String subject, String body) {
        // Failures are logged and swallowed, so the caller gets no signal whether the mail went
        // out. Transport.send does blocking network I/O, so on Android this must not run on the
        // main thread.
        MimeMessage msg = new MimeMessage(mSession);
        
        try {
            msg.setSentDate(new Date());
            // This constructor encodes the display name and is the source of
            // UnsupportedEncodingException.
            msg.setFrom(new InternetAddress(mSendMailAddress, "CAC Partner"));

            // A malformed address throws AddressException here, before anything is sent.
            InternetAddress address = new InternetAddress(to);
            msg.setRecipient(Message.RecipientType.TO, address);

            msg.setSubject(subject, "UTF-8");
            msg.setText(body, "UTF-8");
            
            Log.d(TAG, "Try Message Send");
            Transport.send(msg);
            Log.d(TAG, "Success Message Send !!");
            
        } catch (AddressException e) {
            Log.d(TAG, "AddressException : " + e.getMessage());
        } catch (MessagingException e) {
            Log.d(TAG, "MessagingException : " + e.getMessage());
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            Log.d(TAG, "UnsupportedEncodingException : " + e.getMessage());
        }
        
    }
    
}
