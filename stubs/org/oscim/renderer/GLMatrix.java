package org.oscim.renderer;

import android.opengl.Matrix;

import org.oscim.backend.GLAdapter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Stand-in for vtm 0.9.2's GLMatrix, whose arithmetic lives in the native vtm-jni library (not served for
 * this host): the same 4x4 column-major matrix, computed in Java (android.opengl.Matrix where it has the
 * operation). It takes the served class's place, as vtm's Viewport can't be made without it.
 */
public class GLMatrix {

    private final float[] m = new float[16];
    private final float[] tmp = new float[16];
    private final FloatBuffer buffer = ByteBuffer.allocateDirect(64).order(ByteOrder.nativeOrder()).asFloatBuffer();

    public GLMatrix() {
        setIdentity();
    }

    public void set(float[] mat) {
        System.arraycopy(mat, 0, m, 0, 16);
    }

    public void get(float[] mat) {
        System.arraycopy(m, 0, mat, 0, 16);
    }

    public void copy(GLMatrix mat) {
        System.arraycopy(mat.m, 0, m, 0, 16);
    }

    /** Projects the point vec[0..2] in place, with perspective division. */
    public void prj(float[] vec) {
        prj3D(vec, 0, 1);
    }

    public void prj3D(float[] vec, int offset, int cnt) {
        for (int i = offset, end = offset + cnt * 3; i < end; i += 3) {
            float x = vec[i], y = vec[i + 1], z = vec[i + 2];
            float w = m[3] * x + m[7] * y + m[11] * z + m[15];
            vec[i] = (m[0] * x + m[4] * y + m[8] * z + m[12]) / w;
            vec[i + 1] = (m[1] * x + m[5] * y + m[9] * z + m[13]) / w;
            vec[i + 2] = (m[2] * x + m[6] * y + m[10] * z + m[14]) / w;
        }
    }

    public void prj2D(float[] vec, int offset, int cnt) {
        prj2D(vec, offset, vec, offset, cnt);
    }

    public void prj2D(float[] src, int srcOffset, float[] dst, int dstOffset, int cnt) {
        for (int i = 0; i < cnt * 2; i += 2) {
            float x = src[srcOffset + i], y = src[srcOffset + i + 1];
            float w = m[3] * x + m[7] * y + m[15];
            dst[dstOffset + i] = (m[0] * x + m[4] * y + m[12]) / w;
            dst[dstOffset + i + 1] = (m[1] * x + m[5] * y + m[13]) / w;
        }
    }

    /** this = this * mat */
    public void multiplyRhs(GLMatrix mat) {
        Matrix.multiplyMM(tmp, 0, m, 0, mat.m, 0);
        System.arraycopy(tmp, 0, m, 0, 16);
    }

    /** this = mat * this */
    public void multiplyLhs(GLMatrix mat) {
        Matrix.multiplyMM(tmp, 0, mat.m, 0, m, 0);
        System.arraycopy(tmp, 0, m, 0, 16);
    }

    /** this = lhs * rhs */
    public void multiplyMM(GLMatrix lhs, GLMatrix rhs) {
        Matrix.multiplyMM(tmp, 0, lhs.m, 0, rhs.m, 0);
        System.arraycopy(tmp, 0, m, 0, 16);
    }

    public void transposeM(GLMatrix mat) {
        Matrix.transposeM(tmp, 0, mat.m, 0);
        System.arraycopy(tmp, 0, m, 0, 16);
    }

    /** Rotation of a degrees about the axis (x, y, z). */
    public void setRotation(float a, float x, float y, float z) {
        Matrix.setRotateM(m, 0, a, x, y, z);
    }

    public void setTranslation(float x, float y, float z) {
        setIdentity();
        m[12] = x;
        m[13] = y;
        m[14] = z;
    }

    public void setScale(float x, float y, float z) {
        setIdentity();
        m[0] = x;
        m[5] = y;
        m[10] = z;
    }

    /** Scales x and y by scale, then translates by (tx, ty). */
    public void setTransScale(float tx, float ty, float scale) {
        setIdentity();
        m[0] = scale;
        m[5] = scale;
        m[12] = tx;
        m[13] = ty;
    }

    public void setAsUniform(int location) {
        buffer.clear();
        buffer.put(m).flip();
        GLAdapter.gl.uniformMatrix4fv(location, 1, false, buffer);
    }

    public void setValue(int pos, float value) {
        m[pos] = value;
    }

    /** Moves depth by delta steps of a small offset, to draw coplanar layers in order. */
    public void addDepthOffset(int delta) {
        m[10] *= 1.0f + delta / (float) (1 << 15);
    }

    public void setIdentity() {
        Matrix.setIdentityM(m, 0);
    }

    public static void frustumM(float[] m, int offset, float left, float right, float bottom, float top, float near, float far) {
        Matrix.frustumM(m, offset, left, right, bottom, top, near, far);
    }

    public static boolean invertM(float[] mInv, int mInvOffset, float[] m, int mOffset) {
        return Matrix.invertM(mInv, mInvOffset, m, mOffset);
    }
}
