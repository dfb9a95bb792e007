package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds card_article_text_size_picker_g58: a layout without views read from code or expressions to evaluate. */
public class CardArticleTextSizePickerG58BindingImpl extends PlainLayoutBindingImpl {
    public CardArticleTextSizePickerG58BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
