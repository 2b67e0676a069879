/*
 * Holds fixed English texts used when logging or reporting failures in I/O, URIs, protocols, JSON,
 * hosts, encoding, dates and address checks. ProductExamples, for instance, logs
 * JSON_PARSING_ERROR when its response cannot be parsed.
 */
package de.zenrorix.android.models;

/**
 * Responsible for managing all the messages for errors and responses.
 */
public class Messages {

	public static final String IO_ERROR = "IO Stream related error";
	public static final String INVALID_URI = "URI is invalid";
	public static final String PROTOCOL_ERROR = "Protocol based error";
	public static final String JSON_PARSING_ERROR = "There was a JSON parsing error";
	public static final String JSON_ERROR = "Empty JSON file";
	public static final String UNKNOWN_HOST = "Unknown host";
	public static final String UNSUPPORTED_ENCODING = "Unsupported encoding for url param";
	public static final String DATE_PARSING_ERROR = "There was a date parsing error";
	public static final String INET_ADDRESS_ERROR = "IOException for InetAddress check";
}
