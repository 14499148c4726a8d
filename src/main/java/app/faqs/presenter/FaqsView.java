package app.faqs.presenter;

import app.ui.base.View2;

public interface FaqsView extends View2 {
}
