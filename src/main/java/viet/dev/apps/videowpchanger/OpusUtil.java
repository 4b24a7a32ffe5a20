/*
 * Computes Opus packet durations from the TOC byte and converts them to 48 kHz sample counts,
 * nanoseconds and native-order bytes. getPageSamples and getFirstPacketSamples find the first
 * packet, either after the page header or at the start of the buffer, and pass its first two bytes
 * to getPacketDurationUs. buildCodecSpecificData packs the header with two 8-byte durations.
 */
package viet.dev.apps.videowpchanger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public final class OpusUtil {

  public static int getPageSamples(ByteBuffer data) {
    // the first packet follows the 27-byte page header and its segment table.
    int index = (data.get(26) & 0xFF) + 27;
    // Example: a segment table with 1 entry puts the packet at byte 28.
    long durationUs = getPacketDurationUs(data.get(index),
      data.limit() > 1 ? data.get(index + 1) : 0);
    // Microseconds times 48000 per second: 20000 µs gives 960 samples.
    return (int) (durationUs * 48000 / 1_000_000L);
  }

  public static int getFirstPacketSamples(ByteBuffer buffer) {
    long durationUs = getPacketDurationUs(buffer.get(0),
      buffer.limit() > 1 ? buffer.get(1) : 0);
    return (int) (durationUs * 48000 / 1_000_000L);
  }

  public static long getPacketDurationUs(byte[] packet) {
    return getPacketDurationUs(packet[0], packet.length > 1 ? packet[1] : 0);
  }

  public static List buildCodecSpecificData(byte[] head) {
    // Pre-skip is read little-endian from bytes 10 and 11, so 0x38 and 0x01 give 312.
    int preSkip = (0xFF & head[11]) << 8;
    preSkip |= 0xFF & head[10];

    List list = new ArrayList(3);
    list.add(head);
    list.add(toNativeBytes(samplesToNanoseconds(preSkip)));
    // 3840 samples convert to 80,000,000 ns.
    list.add(toNativeBytes(samplesToNanoseconds(3840L)));

    return list;
  }

  // duration of a packet in microseconds, from its TOC byte.
  public static long getPacketDurationUs(byte headerByte, byte firstPayloadByte) {
    final int frameCount;
    // The low two bits give the frame count: 1 for code 0, 2 for codes 1 and 2, and the low six
    // bits of the next byte for code 3.
    switch (headerByte & 0x3) {
    case 0:
      frameCount = 1;
      break;
    case 1:
    case 2:
      frameCount = 2;
      break;
    case 3:
      frameCount = firstPayloadByte & 0x3F;
      break;
    default:
      throw new AssertionError();
    }

    // The top five bits are the config. Example: TOC byte 0x78 gives config 15 and configBits 3,
    // so one frame lasts 10000 << 1 = 20000 µs.
    int config = (headerByte & 0xFF) >> 3;
    int configBits = config & 0x3;

    int frameDuration;
    // Config 19 gives 2500 << 3 = 20000 µs. Configs 3, 7 and 11 fall through to 60000 µs.
    if (config >= 16) {
      frameDuration = 2500 << configBits;
    } else if (config >= 12) {
      frameDuration = 10000 << (configBits & 0x1);
    } else if (configBits == 3) {
      frameDuration = 60000;
    } else {
      frameDuration = 10000 << configBits;
    }
    return (long) frameCount * frameDuration;
  }

  public static long samplesToNanoseconds(long samples) {
    // samples is a long, so the product is computed in 64 bits. 48000 samples give exactly
    // 1,000,000,000 ns.
    return (samples * 1000000000) / 48000;
  }

  public static byte[] toNativeBytes(long value) {
    // The bytes follow the device's native order, not a fixed big-endian order.
    return ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(value).array();
  }
}
