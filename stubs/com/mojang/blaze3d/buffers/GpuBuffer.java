// Stand-in for Blaze3D's GpuBuffer: keeps the bytes written to it, in the platform's byte order.
package com.mojang.blaze3d.buffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GpuBuffer implements AutoCloseable {
    public final ByteBuffer data;

    public GpuBuffer(int size) { this.data = ByteBuffer.allocate(size).order(ByteOrder.nativeOrder()); }

    public int size() { return data.capacity(); }
    public GpuBufferSlice slice() { return new GpuBufferSlice(this, 0, size()); }

    @Override
    public void close() {}
}
