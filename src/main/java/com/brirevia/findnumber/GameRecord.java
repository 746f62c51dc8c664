package com.brirevia.findnumber;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A score record entry.
 */
public class GameRecord {

	// Flag stored with the record
	boolean completed = false;

	// The name of the record
	String name = "";

	/**
	 * total and seconds are stored, while ratio is only derived when a record is read.
	 */
	int total = 0;

	int seconds = 0;

	// Ratio of seconds to total
	float ratio = 0;

	/**
	 * Reads an entry from the given stream.
	 */
	public void readFrom(FileInputStream stream) throws IOException {
		completed = DataStreams.readInt(stream) != 0;
		name = DataStreams.readString(stream);
		total = DataStreams.readInt(stream);
		seconds = DataStreams.readInt(stream);
		// Ratio is not saved but recomputed here. For 7 seconds over 10 numbers it is 0.7, and with
		// total 0 it equals seconds.
		ratio = (total > 0) ? (float) seconds / total : seconds;
	}

	/**
	 * Writes the entry to the given stream.
	 */
	public void writeTo(FileOutputStream stream) throws IOException {
		// The field order must match readFrom.
		DataStreams.writeInt(stream, completed ? 1 : 0);
		DataStreams.writeString(stream, name);
		DataStreams.writeInt(stream, total);
		DataStreams.writeInt(stream, seconds);
	}

}
