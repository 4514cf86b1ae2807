/*
 * Reads an XML manifest of versions and turns every version element into an UpdateVersion. Each
 * holds its versionCode, contentUrl, release flag and the text of each table child in document
 * order. start() downloads the manifest from XML_URL as rewritten by ServerSetting.url, while
 * start(InputStream) walks a stream the caller already has. Both parse through parseXML and then
 * apply the same child-by-child walk. createXmlFile is a separate path that fetches a fixed URL
 * into the mXml string; neither start method uses that string.
 */
package com.lge.cac.partner.sqlite;

import com.lge.cac.partner.log.Log;
import com.lge.cac.partner.network.ServerSetting;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SalesXMLParser {
	private static final String TAG = "SalesXMLParser";
	/**
	 * Base URL; start() passes it through ServerSetting.url before opening it, so the host
	 * actually contacted depends on that method.
	 */
	public static final String XML_URL = "https://partner.example/gsa/retrieveGSAData";
	
	public static final String VERSION = "version";
	public static final String VERSIONCODE = "versionCode";
	public static final String URL = "contentUrl";
	public static final String RELEASE = "release";
	public static final String TABLE = "table";
	/**
	 * A release child counts as released only when its text is exactly TRUE; true, True, or TRUE
	 * with surrounding whitespace all give false.
	 */
	public static final String XML_TRUE = "TRUE";
	/**
	 * Written only by createXmlFile; neither start method reads it.
	 */
	public String mXml;
	
	
	public ArrayList<UpdateVersion> start() throws Exception{
		URL url = new URL(ServerSetting.url(XML_URL));
		URLConnection connection = url.openConnection();
    	Document XML;
    	// The stream is closed by try-with-resources before the walk, which works because the
    	// parsed DOM no longer needs it.
    	try (InputStream stream = connection.getInputStream()) {
    		XML = parseXML(stream);
    	}
        // Matches version elements at any depth, in document order; when there are none, an empty
        // list is returned.
        NodeList firstList = XML.getElementsByTagName(VERSION);
        
        ArrayList<UpdateVersion> updateVersions = new ArrayList<>();
        
        Log.d(TAG,"XML FIle Read and Size : " + firstList.getLength());
        
        for(int i=0;i<firstList.getLength();i++){
        	UpdateVersion update = new UpdateVersion();
        	int tableCount = 0;
        	ArrayList<String> deleteTableList = new ArrayList<>();
        	
        	// Only direct children are examined, and whitespace text nodes and other elements fail
        	// every name check and are passed over. If a name repeats, the later value overwrites
        	// the earlier one, except table, which accumulates.
        	Node node = firstList.item(i).getFirstChild();
    		while(node != null){
    			if(node.getNodeName().equals(VERSIONCODE)){
    				Log.d(TAG,"VERSIONCODE : " + node.getTextContent());
    				update.setVersionCode(node.getTextContent());
    			} else if (node.getNodeName().equals(URL)){
    				Log.d(TAG,"URL : " + node.getTextContent());
    				update.setUrl(node.getTextContent());
    			} else if (node.getNodeName().equals(RELEASE)){
    				Log.d(TAG,"RELEASE : " + node.getTextContent());
    				update.setIsRelease(XML_TRUE.equals(node.getTextContent()));
    			} else if (node.getNodeName().equals(TABLE)){
    				Log.d(TAG,"TABLE : " + node.getTextContent());
    				// tableCount always equals the list size here, so this appends. Two table
    				// children yield a two-entry list in document order, and none yields an empty
    				// list.
    				deleteTableList.add(tableCount, node.getTextContent());
    				tableCount++;
    			}
    			node = node.getNextSibling();
    		}
    		update.setDeleteTableList(deleteTableList);
    		updateVersions.add(update);
        }
		
		return updateVersions;
    }

	/**
	 * Same walk as start() on a caller-supplied stream; the stream is left open, so the caller
	 * must close it.
	 */
	public ArrayList<UpdateVersion> start(InputStream stream) throws Exception{
	
    	
        Document XML = parseXML(stream);
        NodeList firstList = XML.getElementsByTagName(VERSION);
        
        ArrayList<UpdateVersion> updateVersions = new ArrayList<>();
        
        Log.d(TAG,"XML FIle Read and Size : " + firstList.getLength());
        
        for(int i=0;i<firstList.getLength();i++){
        	UpdateVersion update = new UpdateVersion();
        	int tableCount = 0;
        	ArrayList<String> deleteTableList = new ArrayList<>();
        	
        	Node node = firstList.item(i).getFirstChild();
    		while(node != null){
    			if(node.getNodeName().equals(VERSIONCODE)){
    				Log.d(TAG,"VERSIONCODE : " + node.getTextContent());
    				update.setVersionCode(node.getTextContent());
    			} else if (node.getNodeName().equals(URL)){
    				Log.d(TAG,"URL : " + node.getTextContent());
    				update.setUrl(node.getTextContent());
    			} else if (node.getNodeName().equals(RELEASE)){
    				Log.d(TAG,"RELEASE : " + node.getTextContent());
    				update.setIsRelease(XML_TRUE.equals(node.getTextContent()));
    			} else if (node.getNodeName().equals(TABLE)){
    				Log.d(TAG,"TABLE : " + node.getTextContent());
    				deleteTableList.add(tableCount, node.getTextContent());
    				tableCount++;
    			}
    			node = node.getNextSibling();
    		}
    		update.setDeleteTableList(deleteTableList);
    		updateVersions.add(update);
        }
		
		return updateVersions;
    }

	
	/**
	 * Builds a fresh factory per call, so settings never carry over between parses. Any failure is
	 * printed and then rethrown, so the caller sees the same exception.
	 */
	public Document parseXML(InputStream stream) throws Exception{
		Document doc = null;
		try{
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			dbFactory.setIgnoringElementContentWhitespace(true);
			// refuse DOCTYPE declarations so no external entities get resolved
			try{
				// If the parser rejects this feature, the exception is swallowed and parsing goes
				// on with DOCTYPE declarations allowed.
				dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			}catch(ParserConfigurationException ignored){
				// feature not supported by this parser
			}
			dbFactory.setExpandEntityReferences(false);
	        DocumentBuilder db = dbFactory.newDocumentBuilder();
	        doc = db.parse((stream));
	        
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
		return doc;
	}
	
	/**
	 * Fetches a fixed URL and stores its body in mXml only on an HTTP 200 response. Any other
	 * status or an exception leaves mXml unchanged, and exceptions are only printed.
	 */
	private void createXmlFile(){
		String sURL = "http://files.example/common/FileAllDownload?subMenu=t_certificate_lib_attfile&attachFileSeqNo=9000070";
		
		StringBuilder sb = new StringBuilder(); 
		try{

		        URL u = new URL(sURL);
		        HttpURLConnection conn = (HttpURLConnection) u.openConnection();
		        if(conn !=null){
		            // Only connecting is bounded, to 10 seconds; no read timeout is set.
		            conn.setConnectTimeout(10000);
		            conn.setUseCaches(false);
		            if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){
		                Log.d(TAG,"XML FIle HttpURLConnection.HTTP_OK");
		               
		                
		                InputStreamReader i = new InputStreamReader(conn.getInputStream());
		            	BufferedReader bufReader = new BufferedReader(i);
		            	while ( true ){
		            		// readLine drops line terminators, so the lines are joined with
		            		// nothing between them: lines <a> and </a> become <a></a>.
		            		String str = bufReader.readLine();
		            		if ( str == null ) break;
		            		sb.append(str); 
		            	}
		            	bufReader.close();
		                conn.disconnect();
		                mXml = sb.toString();
		                Log.d(TAG, "mXml : " + mXml); 
		                
		            }
		        }

		    }catch (Exception e){
		        System.out.println(e.getMessage());
		    }
	}
}
