/*
 * Reads and writes values in an android Parcel as a sequence of fields, each framed by a size int
 * and a field id int. On the write side, p() closes the previous field through a(), records where
 * its header starts in d_4, and writes a zero placeholder that a() later overwrites with the real
 * size. On the read side, i(id) walks headers from cursor j up to end g, keeping the last id read
 * in k, and leaves the parcel at the matching field's payload. b() derives a nested object over
 * the same parcel and caches, bounded by the current field.
 */
package c.x;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public class b_2 extends a {
   /**
    * Maps each written field id to the parcel position of its size placeholder, which a() looks up
    * to backpatch; writing the same id twice keeps only the later position.
    */
   public final SparseIntArray d_4 = new SparseIntArray();
   /**
    * Id of the field being written, or -1 before the first p() call, in which case a() does
    * nothing.
    */
   public int i = -1;
   /**
    * Read cursor: parcel position of the next header i() will read; b() treats j == f as nothing
    * read yet.
    */
   public int j = 0;
   /**
    * Id from the last header i() read, or -1 before any.
    */
   public int k = -1;
   public final Parcel e;
   public final int f;
   public final int g;
   public final String h;

   public b_2(Parcel parcel) {
      // Spans the parcel from its current position to its data size, with an empty prefix and new,
      // empty caches.
      this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
   }

   public b_2(Parcel parcel, int start, int end, String prefix, ArrayMap<String, Method> firstMethodCache, ArrayMap<String, Method> secondMethodCache, ArrayMap<String, Class> classCache) {
      super(firstMethodCache, secondMethodCache, classCache);
      this.e = parcel;
      this.f = start;
      this.g = end;
      this.j = start;
      this.h = prefix;
   }

   // Writes a length placeholder and the field id; a() patches the length afterwards.
   @Override
   public void p(int fieldId) {
      // Closes the previous field first so its size is final before a new header starts.
      this.a();
      this.i = fieldId;
      this.d_4.put(fieldId, this.e.dataPosition());
      this.e.writeInt(0);
      this.e.writeInt(fieldId);
   }

   @Override
   public void a() {
      int fieldId = this.i;
      if (fieldId >= 0) {
         int fieldStart = this.d_4.get(fieldId);
         int position = this.e.dataPosition();
         this.e.setDataPosition(fieldStart);
         // The size includes the 8 header bytes: a field whose header starts at 100 and holds one
         // int ends at 112 and stores 12, which is what i() adds to j to reach the next header.
         this.e.writeInt(position - fieldStart);
         this.e.setDataPosition(position);
      }
   }

   @Override
   public a b() {
      Parcel parcel = this.e;
      int position = parcel.dataPosition();
      int end = this.j;
      int start = this.f;
      int limit = this.g;
      // The child ends where the field last found by i() ends; if nothing was read yet it inherits
      // end g.
      if (end == start) {
         end = limit;
      }

      String prefix = this.h;
      return new b_2(parcel, position, end, prefix + "  ", this.a_4, this.b, this.c);
   }

   @Override
   public boolean f() {
      // Any nonzero int reads as true, matching q(), which writes 1 or 0.
      return this.e.readInt() != 0;
   }

   @Override
   public byte[] g() {
      int length = this.e.readInt();
      // A negative length is the null marker that r() writes.
      if (length < 0) {
         return null;
      } else {
         byte[] bytes = new byte[length];
         this.e.readByteArray(bytes);
         return bytes;
      }
   }

   @Override
   public CharSequence h() {
      return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.e);
   }

   @Override
   public int j() {
      return this.e.readInt();
   }

   @Override
   public <T extends Parcelable> T l() {
      return this.e.readParcelable(b_2.class.getClassLoader());
   }

   @Override
   public String n() {
      return this.e.readString();
   }

   // Skips forward field by field until the given id is reached or passed.
   @Override
   public boolean i(int fieldId) {
      while(true) {
         int cursor = this.j;
         int end = this.g;
         boolean found = true;
         // At the end of the range only the last header read can still match.
         if (cursor >= end) {
            if (this.k != fieldId) {
               found = false;
            }

            return found;
         }

         int currentId = this.k;
         if (currentId == fieldId) {
            return true;
         }

         String current = String.valueOf(currentId);
         String wanted = String.valueOf(fieldId);
         // Ids are compared as decimal strings, not numbers: seeking 9 while at 10 keeps skipping,
         // since "10" sorts before "9", while seeking 10 at 9 stops here.
         if (current.compareTo(wanted) > 0) {
            return false;
         }

         // Reads the next header, then moves j past the whole field, leaving the parcel at this
         // field's payload.
         this.e.setDataPosition(this.j);
         int size = this.e.readInt();
         this.k = this.e.readInt();
         this.j += size;
      }
   }

   @Override
   public void q(boolean value) {
      Parcel parcel = this.e;
      byte flag;
      if (value) {
         flag = 1;
      } else {
         flag = 0;
      }

      parcel.writeInt(flag);
   }

   @Override
   public void r(byte[] bytes) {
      if (bytes != null) {
         this.e.writeInt(bytes.length);
         this.e.writeByteArray(bytes);
      } else {
         // -1 marks a null array, which g() turns back into null.
         this.e.writeInt(-1);
      }
   }

   @Override
   public void s(CharSequence sequence) {
      TextUtils.writeToParcel(sequence, this.e, 0);
   }

   @Override
   public void t(int value) {
      this.e.writeInt(value);
   }

   @Override
   public void u(Parcelable parcelable) {
      this.e.writeParcelable(parcelable, 0);
   }

   @Override
   public void v(String value) {
      this.e.writeString(value);
   }
}
