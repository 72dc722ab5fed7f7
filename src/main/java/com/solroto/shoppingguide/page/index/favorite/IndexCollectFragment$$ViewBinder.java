/*
 * Resolves every view field of IndexCollectFragment from an inflated layout and later clears them
 * again. bind looks up each R.id through the Finder with findRequiredView, then castView converts
 * the result to the field's declared type and stores it directly into the target's field. unbind
 * sets those same fields back to null. IndexCollectFragment calls ButterKnife.bind(this, view)
 * from onCreateView and ButterKnife.unbind(this) from onDestroyView, so the fields hold views only
 * between those two calls.
 */
package com.solroto.shoppingguide.page.index.favorite;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1212847.R;

/**
 * The bound T extends IndexCollectFragment lets this binder write the fragment's fields directly,
 * which works because it sits in the same package and none of those fields is private.
 */
public class IndexCollectFragment$$ViewBinder<T extends IndexCollectFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The id given to castView repeats the id given to findRequiredView so an error can cite
        // it; both copies, and the @Bind id on the fragment field, must change together.
        target.tvGoodsListTitle = finder.castView(finder.findRequiredView(source, R.id.xz,
                "field 'tvGoodsListTitle'"), R.id.xz, "field 'tvGoodsListTitle'");

        target.linearRightBack = finder.castView(finder.findRequiredView(source, R.id.ns,
                "field 'linearRightBack'"), R.id.ns, "field 'linearRightBack'");

        target.linear_collect_manage = finder.castView(finder.findRequiredView(source, R.id.lj,
                "field 'linear_collect_manage'"), R.id.lj, "field 'linear_collect_manage'");

        target.tv_collect_manage = finder.castView(finder.findRequiredView(source, R.id.ws,
                "field 'tv_collect_manage'"), R.id.ws, "field 'tv_collect_manage'");

        // The views from linear_invalid_base down to tv_collect_invalid_bracket2 back the
        // fragment's invalid-item getters, through which the presenter reads them.
        target.linear_invalid_base = finder.castView(finder.findRequiredView(source, R.id.nb,
                "field 'linear_invalid_base'"), R.id.nb, "field 'linear_invalid_base'");

        target.linear_invalid_cbx = finder.castView(finder.findRequiredView(source, R.id.nc,
                "field 'linear_invalid_cbx'"), R.id.nc, "field 'linear_invalid_cbx'");

        target.checkbox_collect_invalid = finder.castView(finder.findRequiredView(source, R.id.aw,
                "field 'checkbox_collect_invalid'"), R.id.aw, "field 'checkbox_collect_invalid'");

        target.tv_collect_invalid_remind = finder.castView(finder.findRequiredView(source, R.id.wr,
                "field 'tv_collect_invalid_remind'"), R.id.wr, "field 'tv_collect_invalid_remind'");

        target.tv_collect_invalid_bracket1 = finder.castView(finder.findRequiredView(source, R.id.wo,
                "field 'tv_collect_invalid_bracket1'"), R.id.wo, "field 'tv_collect_invalid_bracket1'");

        target.tv_collect_invalid_num = finder.castView(finder.findRequiredView(source, R.id.wq,
                "field 'tv_collect_invalid_num'"), R.id.wq, "field 'tv_collect_invalid_num'");

        target.tv_collect_invalid_bracket2 = finder.castView(finder.findRequiredView(source, R.id.wp,
                "field 'tv_collect_invalid_bracket2'"), R.id.wp, "field 'tv_collect_invalid_bracket2'");

        // Same pattern for the all-items row: linear_all_base through tv_collect_all_bracket2 back
        // getLinearAllBase, getLinearAllCbx, getCheckboxCollectAll and the related text getters.
        target.linear_all_base = finder.castView(finder.findRequiredView(source, R.id.l9,
                "field 'linear_all_base'"), R.id.l9, "field 'linear_all_base'");

        target.linear_all_cbx = finder.castView(finder.findRequiredView(source, R.id.l_,
                "field 'linear_all_cbx'"), R.id.l_, "field 'linear_all_cbx'");

        target.checkbox_collect_all = finder.castView(finder.findRequiredView(source, R.id.av,
                "field 'checkbox_collect_all'"), R.id.av, "field 'checkbox_collect_all'");

        target.tv_collect_all_remind = finder.castView(finder.findRequiredView(source, R.id.wn,
                "field 'tv_collect_all_remind'"), R.id.wn, "field 'tv_collect_all_remind'");

        target.tv_collect_all_bracket1 = finder.castView(finder.findRequiredView(source, R.id.wk,
                "field 'tv_collect_all_bracket1'"), R.id.wk, "field 'tv_collect_all_bracket1'");

        target.tv_collect_all_num = finder.castView(finder.findRequiredView(source, R.id.wm,
                "field 'tv_collect_all_num'"), R.id.wm, "field 'tv_collect_all_num'");

        target.tv_collect_all_bracket2 = finder.castView(finder.findRequiredView(source, R.id.wl,
                "field 'tv_collect_all_bracket2'"), R.id.wl, "field 'tv_collect_all_bracket2'");


        target.linear_collect_delete = finder.castView(finder.findRequiredView(source, R.id.li,
                "field 'linear_collect_delete'"), R.id.li, "field 'linear_collect_delete'");

        // recyclerGoodsList and mSwipeToLoadLayout have to be bound before
        // IndexCollectFragment.initView runs, since initView calls setOnRefreshListener on
        // mSwipeToLoadLayout with no null check.
        target.recyclerGoodsList = finder.castView(finder.findRequiredView(source, R.id.vh,
                "field 'recyclerGoodsList'"), R.id.vh, "field 'recyclerGoodsList'");

        target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.ve,
                "field 'mSwipeToLoadLayout'"), R.id.ve, "field 'mSwipeToLoadLayout'");

        target.relativeFloatBtn = finder.castView(finder.findRequiredView(source, R.id.t3,
                "field 'relativeFloatBtn'"), R.id.t3, "field 'relativeFloatBtn'");

        target.linearFloatBtnNum = finder.castView(finder.findRequiredView(source, R.id.m2,
                "field 'linearFloatBtnNum'"), R.id.m2, "field 'linearFloatBtnNum'");

        target.tvFloatBtnNumCurrent = finder.castView(finder.findRequiredView(source, R.id.xj,
                "field 'tvFloatBtnNumCurrent'"), R.id.xj, "field 'tvFloatBtnNumCurrent'");

        target.tvFloatBtnNumTotal = finder.castView(finder.findRequiredView(source, R.id.xk,
                "field 'tvFloatBtnNumTotal'"), R.id.xk, "field 'tvFloatBtnNumTotal'");

        target.linearFloatBtnToTop = finder.castView(finder.findRequiredView(source, R.id.m3,
                "field 'linearFloatBtnToTop'"), R.id.m3, "field 'linearFloatBtnToTop'");

        target.imageErrorReminder = finder.castView(finder.findRequiredView(source, R.id.eh,
                "field 'imageErrorReminder'"), R.id.eh, "field 'imageErrorReminder'");

        target.tvErrorReminder = finder.castView(finder.findRequiredView(source, R.id.xc,
                "field 'tvErrorReminder'"), R.id.xc, "field 'tvErrorReminder'");

        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.ag,
                "field 'btnErrorReload'"), R.id.ag, "field 'btnErrorReload'");

        target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.ly,
                "field 'linearErrorReload'"), R.id.ly, "field 'linearErrorReload'");

        target.linearLoading = finder.castView(finder.findRequiredView(source, R.id.nv,
                "field 'linearLoading'"), R.id.nv, "field 'linearLoading'");

        target.tvLoadingMessage = finder.castView(finder.findRequiredView(source, R.id.bq,
                "field 'tvLoadingMessage'"), R.id.bq, "field 'tvLoadingMessage'");


        // linear_not_login and btn_to_login are required like the rest, so the layout must contain
        // them even for a logged-in user; btn_to_login is cast to TextView, the type of its field.
        target.linear_not_login = finder.castView(finder.findRequiredView(source, R.id.o3,
                "field 'linear_not_login'"), R.id.o3, "field 'linear_not_login'");

        target.btn_to_login = finder.castView(finder.findRequiredView(source, R.id.al,
                "field 'btn_to_login'"), R.id.al, "field 'btn_to_login'");

    }

    /**
     * Nulls each field that bind set, so the fragment keeps no references into the destroyed view
     * hierarchy; afterwards the fragment's CollectView getters return null until bind runs again.
     */
    @Override
    public void unbind(T target) {


        target.tvGoodsListTitle = null;
        target.linearRightBack = null;
        target.linear_collect_manage = null;
        target.tv_collect_manage = null;
        target.linear_invalid_base = null;
        target.linear_invalid_cbx = null;
        target.checkbox_collect_invalid = null;
        target.tv_collect_invalid_remind = null;
        target.tv_collect_invalid_bracket1 = null;
        target.tv_collect_invalid_num = null;
        target.tv_collect_invalid_bracket2 = null;
        target.linear_all_base = null;
        target.linear_all_cbx = null;
        target.checkbox_collect_all = null;
        target.tv_collect_all_remind = null;
        target.tv_collect_all_bracket1 = null;
        target.tv_collect_all_num = null;
        target.tv_collect_all_bracket2 = null;
        target.linear_collect_delete = null;
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.relativeFloatBtn = null;
        target.linearFloatBtnNum = null;
        target.tvFloatBtnNumCurrent = null;
        target.tvFloatBtnNumTotal = null;
        target.linearFloatBtnToTop = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linearLoading = null;
        target.tvLoadingMessage = null;

        target.linear_not_login = null;

        target.btn_to_login = null;



    }
}
