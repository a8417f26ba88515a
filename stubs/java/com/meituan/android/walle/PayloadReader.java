/*
 * Stand-in for Walle (com.meituan.android.walle), a channel-packaging library that is not served.
 * d(file, id) = getString: the UTF-8 text stored under id in the APK Signing Block of the APK file,
 * or null when the file, the block or the id is absent. The block lies just before the ZIP central
 * directory: uint64 size, then uint64-length-prefixed (uint32 id, value) pairs, then uint64 size and
 * the 16-byte magic "APK Sig Block 42".
 */
package com.meituan.android.walle;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class PayloadReader {

    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final int MAX_COMMENT_SIZE = 0xffff;
    private static final byte[] MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

    private PayloadReader() {
    }

    public static String d(File apkFile, int id) {
        byte[] value = getBytes(apkFile, id);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    static byte[] getBytes(File apkFile, int id) {
        if (apkFile == null || !apkFile.isFile()) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apkFile, "r")) {
            long centralDirOffset = centralDirectoryOffset(file);
            if (centralDirOffset < 0 || centralDirOffset < 32) {
                return null;
            }
            ByteBuffer footer = read(file, centralDirOffset - 24, 24);
            byte[] magic = new byte[16];
            footer.position(8);
            footer.get(magic);
            if (!java.util.Arrays.equals(magic, MAGIC)) {
                return null;
            }
            long blockSize = footer.getLong(0);
            long blockStart = centralDirOffset - blockSize - 8;
            if (blockSize < 24 || blockSize > Integer.MAX_VALUE - 8 || blockStart < 0) {
                return null;
            }
            ByteBuffer block = read(file, blockStart, (int) (blockSize + 8));
            if (block.getLong(0) != blockSize) {
                return null;
            }
            int pos = 8;
            int end = block.capacity() - 24;
            while (pos + 12 <= end) {
                long length = block.getLong(pos);
                if (length < 4 || length > end - pos - 8) {
                    return null;
                }
                int pairId = block.getInt(pos + 8);
                if (pairId == id) {
                    byte[] value = new byte[(int) length - 4];
                    block.position(pos + 12);
                    block.get(value);
                    return value;
                }
                pos += 8 + (int) length;
            }
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The central directory's offset, read from the End of Central Directory record found from the
     * end of the file (it may be followed by a comment of up to 65535 bytes); -1 when not a ZIP.
     */
    private static long centralDirectoryOffset(RandomAccessFile file) throws IOException {
        long fileSize = file.length();
        if (fileSize < EOCD_MIN_SIZE) {
            return -1;
        }
        int tailSize = (int) Math.min(fileSize, EOCD_MIN_SIZE + MAX_COMMENT_SIZE);
        ByteBuffer tail = read(file, fileSize - tailSize, tailSize);
        for (int i = tailSize - EOCD_MIN_SIZE; i >= 0; i--) {
            if (tail.getInt(i) == EOCD_SIGNATURE) {
                int commentLength = tail.getShort(i + 20) & 0xffff;
                if (i + EOCD_MIN_SIZE + commentLength == tailSize) {
                    return tail.getInt(i + 16) & 0xffffffffL;
                }
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
