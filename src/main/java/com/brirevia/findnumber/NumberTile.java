package com.brirevia.findnumber;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Represents a single tile on the playing area.
 */
public class NumberTile {
	// Number to display
	public int number;

	// String representation of number
	public String text;
	/**
	 * Digit count of text. It indexes the last dimension of the game's text bounds.
	 */
	public int length;

	// Text size
	public float size;

	// Horizontal text scale
	public float scale;

	// Index of the text size step
	public int sizeStep;

	// The index of the tile's font
	public int fontIndex;

	// Intersection bounds
	public Rect bounds = new Rect();

	// The type style
	Typeface typeface;

	// Exact drawing position
	public Point position = new Point();

	/**
	 * Reads the state of this number from the given stream.
	 */
	public void readFrom(FileInputStream stream) throws IOException {
		// Fields are read in the order writeTo writes them. Bounds are stored left, right, top,
		// bottom, which is not the Rect constructor order.
		number = DataStreams.readInt(stream);
		size = DataStreams.readFloat(stream);
		scale = DataStreams.readFloat(stream);
		fontIndex = DataStreams.readInt(stream);
		bounds.left = DataStreams.readInt(stream);
		bounds.right = DataStreams.readInt(stream);
		bounds.top = DataStreams.readInt(stream);
		bounds.bottom = DataStreams.readInt(stream);
		position.x = DataStreams.readInt(stream);
		position.y = DataStreams.readInt(stream);

		// Text, length and typeface are derived rather than stored. sizeStep is only used while
		// placing, so it restarts at 0.
		text = Integer.toString(number);
		length = text.length();
		sizeStep = 0;
		// A stored font index outside the typeface table throws here.
		typeface = NumberGame.typefaces[fontIndex];
	}

	/**
	 * Writes the state of this number to the given stream.
	 */
	public void writeTo(FileOutputStream stream) throws IOException {
		DataStreams.writeInt(stream, number);
		DataStreams.writeFloat(stream, size);
		DataStreams.writeFloat(stream, scale);
		DataStreams.writeInt(stream, fontIndex);
		DataStreams.writeInt(stream, bounds.left);
		DataStreams.writeInt(stream, bounds.right);
		DataStreams.writeInt(stream, bounds.top);
		DataStreams.writeInt(stream, bounds.bottom);
		DataStreams.writeInt(stream, position.x);
		DataStreams.writeInt(stream, position.y);
	}
}
