/*
 * Wraps one buffer whose meaning depends on which constructor or factory made it, plus one int
 * whose role follows that buffer. The int is the write offset of a growable big-endian byte
 * writer, the hash mask of an interned string table, the bit set of an int slot table, a theme id
 * for building dialogs, or the current index over two banners. Every instance method casts the
 * buffer to the type it expects. Each method may therefore be called only on a helper built for
 * that buffer type.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;

import compat.AttributeApplier;

import com.ixvelor.mahjong.MainActivity;
import com.ironsource.adqualitysdk.sdk.StringFog;

import support.ConfigBuilder;
import support.ResourceHelper;

import styles.StyleableAttrs;

import dialog.DialogBuilder;
import dialog.DialogController;
import dialog.DialogParams;
import dialog.ItemClickListener;
import dialog.SimpleListAdapter;

import widget.ImageTintHelper;

import app.bridge.AdLoadState;
import app.bridge.BannerAdSlot;
import app.bridge.BridgeBase2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import input.DialogKeyListener;

import graphics.DrawableHelper;

import app.ads.AdsManager;
import app.ads.BannerBase;
import app.ads.BannerManager;
import app.util.FontFileInfo;

import constants.StringConstants;

// The buffer holds a byte array, an int table, a string cache, dialog params,
// an image view, a list or banners, depending on how the helper was built.
public final class ViewHelper {
   /**
    * Its role varies with the buffer: byte write offset, table mask, slot bit set, theme id,
    * banner index, config mode or font count.
    */
   public int billingInitialized;
   public Object buffer;

   public ViewHelper(Object buffer) {
      super();
      this.billingInitialized = 0;
      this.buffer = buffer;
   }

   public ViewHelper(int type) {
      super();
      // Type 2 makes a 64-byte writer at offset 0, and type 10 makes a ten-slot int table with no
      // bits set. Any other value makes a 4096-entry string table, masked by 4095 and seeded with
      // two entries.
      switch (type) {
         case 2:
            this.buffer = new byte[64];
            break;
         case 10:
            this.buffer = new int[10];
            break;
         default:
            this.billingInitialized = 4095;
            this.buffer = new String[4096];
            this.lookupString("", 0, 4, 1185263);
            String constant = StringConstants.value;
            // Seeds the slot at hashCode & 4095 with the constant's interned value.
            this.lookupString(constant, 0, constant.length(), constant.hashCode());
            break;
      }
   }

   public ViewHelper(Context context) {
      super();
      // The id resolved from 0 is resolved again for the wrapper context. It is kept in
      // billingInitialized, which buildDialog passes to DialogBuilder.
      int resolveThemeResId = DialogBuilder.resolveThemeResId(context, 0);
      this.buffer = new DialogParams(new ContextThemeWrapper(context, DialogBuilder.resolveThemeResId(context, resolveThemeResId)));
      this.billingInitialized = resolveThemeResId;
   }

   public ViewHelper(ConfigBuilder c) {
      this.billingInitialized = c.mode;
      Collections.unmodifiableList(new ArrayList<>((List) c.items));
      Collections.unmodifiableList(new ArrayList<>((List) c.otherItems));
      Collections.unmodifiableMap(new HashMap<>((Map) c.properties));
      // The entries become the buffer, which describeSelection reads as a list of integers.
      this.buffer = Collections.unmodifiableList(new ArrayList<>((List) c.entries));
      Collections.unmodifiableList(new ArrayList<>((List) c.extraItems));
   }

   public ViewHelper(int count, FontFileInfo[] fonts) {
      this.billingInitialized = count;
      this.buffer = fonts;
   }

   public ViewHelper() {}

   // Returns null as soon as one of the two banners can't be created.
   public static ViewHelper createBanners(BannerAdSlot slot, int index, MainActivity activity, BannerManager manager) {
      ViewHelper helper = new ViewHelper();
      helper.billingInitialized = 0;
      // Index 0 starts as the current banner, and both slots must be filled before the helper is
      // returned.
      helper.buffer = new BannerBase[2];

      for(int i = 0; i < 2; ++i) {
         // Each slot gets its own instance of the named class. A null result ends the method with
         // null, so a banner already loaded into slot 0 is dropped along with the helper.
         Object instance = AdsManager.createInstance("com.doodlemobile.helper.BannerAdmob");
         BannerBase banner;
         if(instance != null) {
            banner = (BannerBase)instance;
            banner.load(slot, index, activity, manager);
         } else {
            banner = null;
         }

         if(banner == null) {
            return null;
         }

         // slotId records the banner's array position, 0 or 1.
         banner.slotId = i;
         ((BannerBase[])helper.buffer)[i] = banner;
      }

      return helper;
   }

   public String lookupString(String source, int start, int length, int hash) {
      // The caller passes the hash of the substring, and masking with 4095 picks the slot, so hash
      // 4097 lands in slot 1.
      int index = this.billingInitialized & hash;
      String[] table = (String[])this.buffer;
      String cached = table[index];
      // A hit needs the same hash, the same length and the same content at start. On a collision
      // the slot keeps its first string and an uncached copy of the range is returned.
      if(cached != null) {
         if(hash == cached.hashCode() && length == cached.length() && source.startsWith(cached, start)) {
            return cached;
         }

         char[] chars = new char[length];
         source.getChars(start, start + length, chars, 0);
         return new String(chars);
      } else {
         // For an empty slot, the requested range is copied unless it spans the whole source. That
         // string is interned and stored, so later lookups of the same text return this instance.
         String value = source;
         if(length != source.length()) {
            char[] chars = new char[length];
            source.getChars(start, start + length, chars, 0);
            value = new String(chars);
         }

         return table[index] = value.intern();
      }
   }

   public void applyDrawableTint() {
      // The buffer must be an ImageView; a view without a drawable is left untouched.
      Drawable drawable = ((ImageView)this.buffer).getDrawable();
      if(drawable != null) {
         DrawableHelper.tint(drawable);
      }
   }

   public DialogBuilder buildDialog() {
      DialogParams params = (DialogParams)this.buffer;
      // billingInitialized holds the theme id resolved by the Context constructor.
      DialogBuilder dialog = new DialogBuilder(params.context, this.billingInitialized);
      View customView = params.customView;
      DialogController controller = dialog.controller;
      // A custom view replaces the title and icon, which apply only when no custom view is set.
      // Each is also pushed to its view if the controller already has one.
      if(customView != null) {
         controller.customView = customView;
      } else {
         CharSequence title = params.title;
         if(title != null) {
            controller.title = title;
            TextView titleView = controller.titleView;
            if(titleView != null) {
               titleView.setText(title);
            }
         }

         Drawable icon = params.icon;
         if(icon != null) {
            controller.icon = icon;
            ImageView iconView = controller.iconView;
            if(iconView != null) {
               // 0 is View.VISIBLE, so setting an icon shows its view even if it was hidden.
               iconView.setVisibility(0);
               controller.iconView.setImageDrawable(icon);
            }
         }
      }

      if(params.items != null) {
         // The list view is inflated without a parent, and multiChoice picks between the
         // single-choice and multi-choice row layouts.
         AlertController$RecycleListView listView = (AlertController$RecycleListView)params.inflater.inflate(controller.listLayout, null);
         int layout;
         if(params.multiChoice) {
            layout = controller.multiChoiceLayout;
         } else {
            layout = controller.singleChoiceLayout;
         }

         Object items = params.items;
         if(items == null) {
            items = new SimpleListAdapter(params.context, layout, android.R.id.text1, null);
         }

         controller.adapter = (ListAdapter)items;
         controller.checkedItem = params.checkedItem;
         // Click handling is attached only when params carries a listener.
         if(params.onItemClickListener != null) {
            listView.setOnItemClickListener(new ItemClickListener(params, controller));
         }

         if(params.multiChoice) {
            // 2 is ListView.CHOICE_MODE_MULTIPLE, letting several rows stay checked.
            listView.setChoiceMode(2);
         }

         controller.listView = listView;
      }

      // Each built dialog can be cancelled by back or an outside touch, and its cancel and dismiss
      // listeners are cleared. Only the key listener is taken from params.
      dialog.setCancelable(true);
      dialog.setCanceledOnTouchOutside(true);
      dialog.setOnCancelListener(null);
      dialog.setOnDismissListener(null);
      DialogKeyListener keyListener = params.onKeyListener;
      if(keyListener != null) {
         dialog.setOnKeyListener(keyListener);
      }

      return dialog;
   }

   // Grows the byte buffer to at least twice its size.
   public void ensureCapacity(int size) {
      byte[] data = (byte[])this.buffer;
      int length = data.length;
      int offset = this.billingInitialized;
      // The new size is the larger of double the current length and the offset plus the request.
      // With length 64, offset 60 and need 10 this gives 128; with length 64, offset 64 and need
      // 200 it gives 264.
      if(length * 2 > offset + size) {
         size = length * 2;
      } else {
         size += offset;
      }

      byte[] grown = new byte[size];
      // Only bytes up to the write offset are copied, so the rest of the new array starts at zero.
      System.arraycopy(data, 0, grown, 0, this.billingInitialized);
      this.buffer = grown;
   }

   public int getCheckedIndex() {
      // Bit 7 of the mask shows that setSlot stored slot 7. When it is unset, the result is the
      // char 0xFFFF widened to int, 65535.
      return (this.billingInitialized & 128) != 0?((int[])this.buffer)[7]:'\uffff';
   }

   public void advanceSelection() {
      // If the current banner is ready, the other banner of a pair is hidden; otherwise the
      // current one is hidden. The current index never changes here.
      if(((BannerBase[])this.buffer)[this.billingInitialized].isReady()) {
         BannerBase[] banners = (BannerBase[])this.buffer;
         if(banners.length == 2) {
            banners[1 - this.billingInitialized].hide();
         }
         return;
      }

      ((BannerBase[])this.buffer)[this.billingInitialized].hide();
   }

   public void loadImageAttributes(AttributeSet set, int i) {
      ImageView imview = (ImageView)this.buffer;
      Context ctx = imview.getContext();
      // The styled attributes must be recycled, which the finally block does even when a later
      // step throws.
      AdLoadState s = AdLoadState.obtain(ctx, set, StyleableAttrs.attrs, i);

      AttributeApplier.apply(imview, imview.getContext(), StyleableAttrs.attrs, set, (TypedArray) s.typedArray, i);

      try {
         Drawable d = imview.getDrawable();
         TypedArray typedArray = (TypedArray) s.typedArray;
         if (d == null) {
            // -1 marks a missing attribute, so a drawable already on the view wins over the
            // resource at index 1.
            int resourceId = typedArray.getResourceId(1, -1);
            if (resourceId != -1) {
               d = ResourceHelper.loadDrawable(imview.getContext(), resourceId);
               if (d != null) {
                  imview.setImageDrawable(d);
               }
            }
         }

         if (d != null) {
            // Tint goes to the view's existing drawable or to the one just loaded.
            DrawableHelper.tint(d);
         }

         // The tint list and tint mode at indexes 2 and 3 apply only when present. The mode is
         // read with a default of -1 and parsed with null as its fallback.
         if (typedArray.hasValue(2)) {
            ImageTintHelper.setTintList(imview, s.getColorStateList(2));
         }

         if (typedArray.hasValue(3)) {
            ImageTintHelper.setTintMode(imview, DrawableHelper.parseTintMode(typedArray.getInt(3, -1), null));
         }
      } finally {
         s.recycle();
      }
   }

   public void writeTwoBytes(int first, int second) {
      int offset = this.billingInitialized;
      // Each writer checks room for its byte count, grows the buffer if it is short, stores the
      // bytes and advances the offset by that count. ensureCapacity leaves billingInitialized
      // alone, so the offset read first stays valid.
      if(offset + 2 > ((byte[])this.buffer).length) {
         this.ensureCapacity(2);
      }

      byte[] data = (byte[])this.buffer;
      // Each argument keeps only its low 8 bits, so 0x1FF stores 0xFF.
      data[offset] = (byte)first;
      data[offset + 1] = (byte)second;
      this.billingInitialized = offset + 2;
   }

   public void writeThreeBytes(int first, int value) {
      int offset = this.billingInitialized;
      if(offset + 3 > ((byte[])this.buffer).length) {
         this.ensureCapacity(3);
      }

      byte[] data = (byte[])this.buffer;
      // One byte is written, then the low 16 bits of value high byte first, so (1, 0x1234) stores
      // 01 12 34.
      data[offset] = (byte)first;
      data[offset + 1] = (byte)(value >>> 8);
      data[offset + 2] = (byte)value;
      this.billingInitialized = offset + 3;
   }

   public void writeByte(int value) {
      int offset = this.billingInitialized;
      if(offset + 1 > ((byte[])this.buffer).length) {
         this.ensureCapacity(1);
      }

      ((byte[])this.buffer)[offset] = (byte)value;
      this.billingInitialized = offset + 1;
   }

   public void writeBytes(int length, byte[] bytes) {
      // With a null array the length is still reserved and the offset advances, leaving those
      // bytes as they are.
      if(this.billingInitialized + length > ((byte[])this.buffer).length) {
         this.ensureCapacity(length);
      }

      if(bytes != null) {
         System.arraycopy(bytes, 0, (byte[])this.buffer, this.billingInitialized, length);
      }

      this.billingInitialized += length;
   }

   public void writeInt(int value) {
      int offset = this.billingInitialized;
      if(offset + 4 > ((byte[])this.buffer).length) {
         this.ensureCapacity(4);
      }

      byte[] data = (byte[])this.buffer;
      // Big-endian order: 0x12345678 stores 12 34 56 78.
      data[offset] = (byte)(value >>> 24);
      data[offset + 1] = (byte)(value >>> 16);
      data[offset + 2] = (byte)(value >>> 8);
      data[offset + 3] = (byte)value;
      this.billingInitialized = offset + 4;
   }

   public void writeShort(int value) {
      int offset = this.billingInitialized;
      if(offset + 2 > ((byte[])this.buffer).length) {
         this.ensureCapacity(2);
      }

      byte[] data = (byte[])this.buffer;
      // High byte first: 0xABCD stores AB CD, and any bits above 16 are dropped.
      data[offset] = (byte)(value >>> 8);
      data[offset + 1] = (byte)value;
      this.billingInitialized = offset + 2;
   }

   public void setSlot(int position, int value) {
      // Out-of-range positions are ignored. Otherwise the position's bit in billingInitialized
      // marks the slot as set, which getCheckedIndex tests for slot 7.
      if (position >= 0 && position < ((int[]) this.buffer).length) {
         this.billingInitialized |= 1 << position;
         ((int[]) this.buffer)[position] = value;
      }
   }

   public boolean selectItem(boolean showFirst) {
      // Banners are tried in order, and the first whose setVisible(true) returns true is kept.
      // Every banner after it gets setVisible(false), while earlier ones that refused are left as
      // they are.
      if(showFirst) {
         int selected = -1;
         boolean found = false;
         int index = 0;

         while(true) {
            BannerBase[] banners = (BannerBase[])this.buffer;
            if(index >= banners.length) {
               break;
            }

            if(found) {
               banners[index].setVisible(false);
            } else if(banners[index].setVisible(true)) {
               selected = index;
               found = true;
            }

            ++index;
         }

         if(selected != -1) {
            // The shown banner becomes the current index only on success; on failure the old index
            // stays.
            this.billingInitialized = selected;
            return true;
         } else {
            return false;
         }
      } else {
         // Only the current banner is hidden, and its setVisible result is returned.
         return ((BannerBase[])this.buffer)[this.billingInitialized].setVisible(false);
      }
   }

   public String describeSelection() {
      String summary;
      // The buffer is the read-only entries list from the ConfigBuilder constructor.
      List mEntries = (List<Integer>) this.buffer;
      if (mEntries.isEmpty()) {
         summary = StringFog.decrypt("", "");
      } else {
         // TreeSet sorts and drops duplicates, and nulls are skipped, so [3, null, 1, 3] becomes
         // 1,3.
         TreeSet<Integer> sortedValues = new TreeSet<>();
         for (Integer entryValue : (List<Integer>)mEntries) {
            if (entryValue != null) {
               sortedValues.add(entryValue);
            }
         }

         // A list holding only nulls gets the same summary as an empty one.
         if (sortedValues.isEmpty()) {
            summary = StringFog.decrypt("", "");
         } else {
            StringBuilder valuesBuilder = new StringBuilder();

            boolean first = true;

            for (Integer value : sortedValues) {
               if (!first) {
                  valuesBuilder.append(',');
               }
               valuesBuilder.append(value);
               first = false;
            }

            summary = valuesBuilder.toString();
         }

      }

      // The summary is joined with text carrying the mode held in billingInitialized and the
      // number 13.
      return BridgeBase2.join("", "",
              summary, new StringBuilder().append(StringFog.decrypt("", "")).append(this.billingInitialized)
              .append(StringFog.decrypt("", "")).append(13));
   }
}
