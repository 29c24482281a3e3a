/*
 * Resolves binding classes by reflection, with no per-layout code. The static block runs once,
 * when the class loads: it reads each name in LAYOUTS as a field of R.layout into LAYOUT_IDS, and
 * reads each static int field of BR into BR_NAMES. getDataBinder turns an id back into a layout
 * name, checks the root's tag, builds the class name with bindingClassName and calls that class's
 * constructor. getLayoutId goes the other way, from a tag to an id. collectDependencies adds the
 * base adapters' mapper, so layouts that are not listed here can still be bound by that mapper.
 */
package com.torlaren.lettercircle;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's data-binding mapper: from a layout id (or the root tag "layout/NAME_0" of a processed
 * layout) to the binding class com.torlaren.lettercircle.databinding.&lt;Name&gt;BindingImpl that the
 * layout names, built with its (DataBindingComponent, View) constructor.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Prefix that bindingClassName builds each class name on; the binding classes must live in
     * this package.
     */
    private static final String BINDING_PACKAGE = "com.torlaren.lettercircle.databinding.";

    /** The layouts that have a binding class. */
    private static final String[] LAYOUTS = {
            "activity_face_auth", "activity_face_auth_result", "adapter_common_top", "adapter_vip_goods",
            "binder_greet", "binder_interest", "binder_labelitem", "binder_my_like", "binder_photo", "binder_praise", "binder_shield",
            "binder_topic_deatil", "binder_vip_recharge", "binder_vistor", "item_black", "item_dynamic",
            "item_dynamic_x", "item_dynmics_detial", "item_evaluate"
    };

    /**
     * Layout name to R.layout id, filled only by the static block and never changed after it;
     * getLayoutId and layoutName both read it.
     */
    private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();
    /**
     * BR id to BR field name, including _all at 0.
     */
    private static final SparseArray<String> BR_NAMES = new SparseArray<>();

    static {
        // Every entry of LAYOUTS must exist in R.layout; one missing name makes class loading fail
        // with IllegalStateException, and the mapper cannot be used at all.
        for (String name : LAYOUTS) {
            try {
                LAYOUT_IDS.put(name, R.layout.class.getField(name).getInt(null));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no layout " + name, e);
            }
        }
        // Class.getFields returns only public fields, so a BR id that is not public never gets a
        // name.
        for (Field field : BR.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                try {
                    BR_NAMES.put(field.getInt(null), field.getName());
                } catch (IllegalAccessException ignored) {
                }
            }
        }
    }

    /**
     * Joins the underscore-separated parts, each with its first letter in upper case, and skips
     * empty parts left by doubled underscores, e.g. "binder_my_like" gives
     * com.torlaren.lettercircle.databinding.BinderMyLikeBindingImpl.
     */
    static String bindingClassName(String layout) {
        StringBuilder name = new StringBuilder(BINDING_PACKAGE);
        for (String part : layout.split("_")) {
            if (part.isEmpty()) continue;
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return name.append("BindingImpl").toString();
    }

    /**
     * A linear scan over the listed layouts; null means the id is not one of LAYOUTS.
     */
    private static String layoutName(int layoutId) {
        for (Map.Entry<String, Integer> entry : LAYOUT_IDS.entrySet()) {
            if (entry.getValue() == layoutId) return entry.getKey();
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String layout = layoutName(layoutId);
        // Null tells the caller that this mapper has no binding for the layout.
        if (layout == null) return null;
        Object tag = view.getTag();
        if (tag == null) throw new RuntimeException("view must have a tag");
        // Only the exact tag "layout/NAME_0" is accepted, e.g. "layout/item_black_0" for
        // item_black; any other tag throws.
        if (!("layout/" + layout + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + layout + " is invalid. Received: " + tag);
        }
        try {
            // The catches go from narrow to wide because both ClassNotFoundException and
            // InvocationTargetException are ReflectiveOperationExceptions; a listed layout whose
            // class does not exist gives null, not an error.
            Class<?> type = Class.forName(bindingClassName(layout));
            Constructor<?> constructor = type.getConstructor(DataBindingComponent.class, View.class);
            return (ViewDataBinding) constructor.newInstance(component, view);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (java.lang.reflect.InvocationTargetException e) {
            // An exception thrown inside the binding's constructor is unwrapped: a
            // RuntimeException is rethrown as it is, and any other cause is wrapped.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only the first view is used; a null or empty array gives null.
        return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // Strips "layout/" and the two-character "_0", so "layout/binder_photo_0" looks up
        // "binder_photo"; 0 stands for an unknown tag.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) return 0;
        Integer id = LAYOUT_IDS.get(tag.substring("layout/".length(), tag.length() - 2));
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id that BR does not declare.
        return BR_NAMES.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
