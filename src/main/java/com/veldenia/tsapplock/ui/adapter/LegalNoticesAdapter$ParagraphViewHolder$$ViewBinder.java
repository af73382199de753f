/*
 * Fills the title and message TextView fields of a LegalNoticesAdapter paragraph row from its
 * inflated view, and clears them again on unbind; ButterKnife.bind in the holder's constructor is
 * what reaches bind.
 */
package com.veldenia.tsapplock.ui.adapter;

import butterknife.ButterKnife;

public class LegalNoticesAdapter$ParagraphViewHolder$$ViewBinder<T extends LegalNoticesAdapter.ParagraphViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from the row layout, so both ids must exist
        // in the paragraph item layout; the quoted field name only labels that error.
        target.paragraphTitleTv = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, com.veldenia.tsapplock.R.id.paragraph_item_title_tv, "field 'paragraphTitleTv'"), com.veldenia.tsapplock.R.id.paragraph_item_title_tv, "field 'paragraphTitleTv'");
        target.paragraphMsgTv = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, com.veldenia.tsapplock.R.id.paragraph_item_msg_tv, "field 'paragraphMsgTv'"), com.veldenia.tsapplock.R.id.paragraph_item_msg_tv, "field 'paragraphMsgTv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling both fields drops the holder's references to the row views, so they must not be
        // read after unbind.
        target.paragraphTitleTv = null;
        target.paragraphMsgTv = null;
    }
}
