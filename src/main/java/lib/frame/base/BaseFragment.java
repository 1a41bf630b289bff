package lib.frame.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The framework's fragment whose content view is built in code: initView makes contentView, then
 * setupList and bindListeners run, and reloadData loads the first data.
 */
public class BaseFragment extends BaseContentFragment {

    protected Context context;
    protected View contentView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        initView();
        setupList();
        bindListeners();
        reloadData();
        return contentView;
    }

    protected void initView() {
    }

    protected void setupList() {
    }

    protected void bindListeners() {
    }

    protected void reloadData() {
    }
}
