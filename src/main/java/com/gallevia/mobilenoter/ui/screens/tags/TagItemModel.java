/*
 * Wraps a PageTag with the icon, text, text style and ellipsis mode used to show it in the tag
 * list. The constructor rejects a null tag, tag type, icon or context, then picks the display
 * text. A tag with non-blank text shows that text, cut at the end. Otherwise it shows the escaped
 * parent page path in a path style, cut at the start.
 */
package com.gallevia.mobilenoter.ui.screens.tags;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.gallevia.mobilenoter.direct.R;

import java.util.ArrayList;

import unnamed.Checks;
import unnamed.ObservableModel;
import unnamed.PageTag;
import unnamed.SearchEscaper;

final class TagItemModel extends ObservableModel {

  public TagItemModel(final PageTag tag, final Drawable icon,
                      final Context context) {
    Checks.checkNotNull(tag, "tag is null");
    Checks.checkNotNull(tag.getType(), "tag's type is null");
    Checks.checkNotNull(icon, "icon is null");
    Checks.checkNotNull(context, "context is null");

    this.tag = tag;
    this.icon = icon;
    this.context = context;

  final String tagText = this.tag.getText();
  // Text made only of whitespace, such as "  ", counts as empty and falls through to the path
  // branch.
  if(tagText!=null&&tagText.trim().length()!=0)
  {
    text = tagText;
    textStyle = R.style.screen_tags_tag_text_style;
    ellipsize = TextUtils.TruncateAt.END;

  }
    else
   {
 // When there is no path either, the text becomes "" but still uses the path style.
 ArrayList<String>Parents = this.tag.getPath();
    if (Parents != null) {
      text = SearchEscaper.escape(Parents);
    } else {
      text = "";
    }
    textStyle = R.style.screen_tags_parent_page_path_style;
    // START truncation drops leading characters, so the last parts of a long path stay visible.
    ellipsize = TextUtils.TruncateAt.START;
  }
}
    final public Drawable getIcon() {
    return icon;
  }

  final public String getText() {
    return text;
  }

  final public Context getContext() {
    return context;
  }

  final public int getTextStyle() {
    return textStyle;
  }

  final public TextUtils.TruncateAt getEllipsize() {
    return ellipsize;
  }


  /**
   * Recomputes text, textStyle and ellipsize from the tag's current state using the same rule as
   * the constructor.
   */
  private void resolveText() {

    final String tagText = tag.getText();
    if (tagText != null && tagText.trim().length() != 0) {
       text = tagText;


      this.textStyle = R.style.screen_tags_tag_text_style;
      this.ellipsize = TextUtils.TruncateAt.END;


    } else {
      final ArrayList<String> pagePathAsArrayList = tag.getPath();

      if (pagePathAsArrayList != null) {
        text = SearchEscaper.escape(pagePathAsArrayList);
      } else {
        text = "";
      }

      this.textStyle = R.style.screen_tags_parent_page_path_style;
      this.ellipsize = TextUtils.TruncateAt.START;
    }
  }



  private final PageTag tag;


  private final Drawable icon;


  private final Context context;

  private int textStyle;
  private TextUtils.TruncateAt ellipsize;
  private String text;
}
