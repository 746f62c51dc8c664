package com.brirevia.findnumber;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;

/**
 * Stream helpers: ints and floats take four bytes in ByteBuffer's default big-endian order, and a
 * string is a length int followed by that many bytes. A read that the stream cuts short throws.
 */
public class DataStreams {

	private static byte[] readBytes(FileInputStream reader, int size) throws IOException {
		byte[] bytes = new byte[size];
		if (reader.read(bytes) < bytes.length)
			throw new EOFException();
		return bytes;
	}
	
	public static int readInt(FileInputStream reader) throws IOException {
		return ByteBuffer.wrap(readBytes(reader, 4)).getInt();
	}
	
	public static float readFloat(FileInputStream reader) throws IOException {
		return ByteBuffer.wrap(readBytes(reader, 4)).getFloat();
	}
	
	public static String readString(FileInputStream reader) throws IOException {
		int size = readInt(reader);
		return new String(readBytes(reader, size));
	}
	
	public static void writeInt(FileOutputStream writer, int i) throws IOException {
		byte[] bytes = ByteBuffer.allocate(4).putInt(i).array();
		writer.write(bytes);
	}
	
	public static void writeFloat(FileOutputStream writer, float f) throws IOException {
		byte[] bytes = ByteBuffer.allocate(4).putFloat(f).array();
		writer.write(bytes);
	}
	
	/**
	 * The length prefix counts bytes in the platform default charset, not chars, so readString
	 * must run with the same charset; "ab" becomes 00 00 00 02 'a' 'b'.
	 */
	public static void writeString(FileOutputStream writer, String s) throws IOException {
		byte[] bytes = s.getBytes();
		writeInt(writer, bytes.length);
		writer.write(bytes);
	}
	
	/**
	 * Returns the same array when its length already matches, so callers may end up sharing it;
	 * otherwise a fresh copy.
	 */
	public static Object[] fitArray(Class type, Object[] in, int newLength) {
		newLength = Math.max(0, newLength); // make sure it's non-negative
		if(in==null || in.length!=newLength) { //copy only when a new array is needed
			return copyArray(type, in, newLength);
		}
		return in;
	}
	
	/** Copies an array into a new array of the given length, truncating it or padding it with nulls
	 * 
	 * @param in An array to copy
	 * @param newLength the intended length of the new array
	 * @return A new array with exactly newLength members.
	 * @see #growArray
	 * @see #fitArray
	 */
	public static Object[] copyArray(Class type, Object[] in, int newLength) {
		newLength = Math.max(0,newLength); //make sure it's not negative
		Object[] out = (Object[]) Array.newInstance(type, newLength);
		if(in!=null) {
			for(int a=0;a<out.length && a<in.length;a++) {
				out[a] = in[a];
			}
		}
		return out;
	}
	
	/**
	 * Never shrinks: a smaller newLength keeps the current length, and a null input counts as
	 * length 0.
	 */
	public static Object[] growArray(Class type, Object[] in, int newLength) {
		int oldLength = in==null ? 0 : in.length;
		newLength = Math.max(newLength, oldLength);
		return fitArray(type, in, newLength);
	}
}
