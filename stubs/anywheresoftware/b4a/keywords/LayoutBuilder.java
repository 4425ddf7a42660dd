// Stand-in for the B4A runtime (not served by any registry): the layout loader (text layout files in the assets) and the designer-script helpers.
package anywheresoftware.b4a.keywords;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * A layout is the asset file {@code <name>.json}: a JSON array of views, parents before children:
 * <pre>
 * {"name": "cmd_go", "type": "Button", "parent": "pnl_top",
 *  "left": 10, "top": "100%-60", "width": "100%-20", "height": 50,
 *  "text": "Go", "textSize": 16, "textColor": "#FFFFFF", "color": "#FF3F51B5",
 *  "typeface": "FONTAWESOME", "gravity": "center", "hint": "...", "visible": false}
 * </pre>
 * Types: Panel, Label, Button, ImageView, Switch, FloatLabeledEditText, TabStripViewPager (the
 * wrapper anywheresoftware.b4a.objects.[type]Wrapper or .[type]), or CustomView with "customType"
 * (a class module of the loading module's package, or a full class name implementing
 * Common.DesignerCustomView); custom views get an empty props Map.
 * "parent" names a Panel of the same file (none: the panel the layout is loaded into).
 * Positions: a number is dip; "P%" is P percent of the parent's width (left, width) or height
 * (top, height), optionally followed by +D or -D dip.
 */
public class LayoutBuilder {
	private static double scaleRate;

	/** A loaded view and how its place was given (percent of the parent plus dip, per left/top/width/height). */
	public static class ViewWrapperAndAnchor {
		public ViewWrapper<?> vw;
		final double[] percent = new double[4];
		final double[] dip = new double[4];
		final int parentWidth, parentHeight;
		final float density;

		ViewWrapperAndAnchor(JSONObject spec, int parentWidth, int parentHeight, float density) throws Exception {
			this.parentWidth = parentWidth;
			this.parentHeight = parentHeight;
			this.density = density;
			String[] keys = {"left", "top", "width", "height"};
			for (int i = 0; i < 4; i++) {
				Matcher m = SIZE.matcher(spec.optString(keys[i], "0").replace(" ", ""));
				if (!m.matches())
					throw new IllegalArgumentException("Bad " + keys[i] + " of " + spec.optString("name") + ": " + spec.optString(keys[i]));
				percent[i] = m.group(1) == null ? 0 : Double.parseDouble(m.group(1));
				dip[i] = m.group(2) == null || m.group(2).isEmpty() ? 0 : Double.parseDouble(m.group(2));
			}
		}

		/** left, top, width, height in pixels, the dip parts multiplied by factor. */
		int[] rect(double factor) {
			int[] r = new int[4];
			for (int i = 0; i < 4; i++)
				r[i] = (int) Math.round(percent[i] * (i % 2 == 0 ? parentWidth : parentHeight) / 100 + dip[i] * density * factor);
			return r;
		}
	}

	private static final Pattern SIZE = Pattern.compile("(?:(-?[0-9.]+)%)?([+-]?[0-9.]+)?");

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/**
	 * Scales the dip parts of every view's place by 1 + rate * (screen diagonal / 3.6 inch - 1),
	 * 3.6 inch being the 320 x 480 dip screen the layouts are made for (smaller screens keep the
	 * dip sizes); percent parts stay.
	 */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double factor = 1 + scaleRate * Math.max(0, Common.GetDeviceLayoutValues(null).getApproximateScreenSize() / 3.6 - 1);
		for (ViewWrapperAndAnchor a : views.values()) {
			int[] r = a.rect(factor);
			a.vw.SetLayout(r[0], r[1], r[2], r[3]);
		}
	}

	/**
	 * Creates the views of the layout in parent (width x height pixels), binds them to the fields
	 * _[name] of the module that ba belongs to, wires their events to [name]_[event] subs raised
	 * through ba, runs designerscripts.LS_[layout].LS_general, then creates the custom views.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void loadLayout(String layoutName, BA ba, ViewGroup parent, int width, int height) throws Exception {
		String name0 = layoutName.toLowerCase(BA.cul);
		JSONArray specs = new JSONArray(readAsset(ba, name0 + ".json"));
		Object target = module(ba);
		float density = ba.context.getResources().getDisplayMetrics().density;
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		HashMap<String, int[]> sizes = new HashMap<String, int[]>();
		ArrayList<JSONObject> customs = new ArrayList<JSONObject>();
		for (int i = 0; i < specs.length(); i++) {
			JSONObject spec = specs.getJSONObject(i);
			String name = spec.getString("name").toLowerCase(BA.cul);
			String type = spec.getString("type");
			ViewGroup into = parent;
			int pw = width, ph = height;
			if (spec.has("parent")) {
				String p = spec.getString("parent").toLowerCase(BA.cul);
				into = (ViewGroup) views.get(p).vw.getObject();
				pw = sizes.get(p)[0];
				ph = sizes.get(p)[1];
			}
			ViewWrapperAndAnchor anchor = new ViewWrapperAndAnchor(spec, pw, ph, density);
			int[] r = anchor.rect(1);
			Field field = field(target, name);
			Object current = field == null ? null : field.get(target);
			ViewWrapper w;
			if (type.equals("CustomView")) {
				w = new PanelWrapper();
				w.Initialize(ba, "");
				applyProps((View) w.getObject(), spec);
				customs.add(spec);
			} else {
				Class<?> cls = wrapperClass(type);
				w = (ViewWrapper) (cls.isInstance(current) ? current : cls.newInstance());
				w.Initialize(ba, name);
				applyProps((View) w.getObject(), spec);
				bind(target, field, w);
			}
			into.addView((View) w.getObject(), new BALayout.LayoutParams(r[0], r[1], r[2], r[3]));
			anchor.vw = w;
			views.put(name, anchor);
			sizes.put(name, new int[] {r[2], r[3]});
		}
		runScript(target, name0, views, width, height, density);
		for (JSONObject spec : customs)
			createCustomView(ba, target, spec, (PanelWrapper) views.get(spec.getString("name").toLowerCase(BA.cul)).vw);
	}

	/** The object whose fields get the views: the class instance, else the activity, else the module's mostCurrent. */
	private static Object module(BA ba) throws Exception {
		if (ba.eventsTarget != null)
			return ba.eventsTarget;
		if (ba.activity != null)
			return ba.activity;
		return Class.forName(ba.className).getField("mostCurrent").get(null);
	}

	private static String readAsset(BA ba, String file) throws Exception {
		InputStream in = ba.context.getAssets().open(file);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}

	private static Class<?> wrapperClass(String type) throws ClassNotFoundException {
		try {
			return Class.forName("anywheresoftware.b4a.objects." + type + "Wrapper");
		} catch (ClassNotFoundException e) {
			return Class.forName("anywheresoftware.b4a.objects." + type);
		}
	}

	private static Field field(Object target, String name) {
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField("_" + name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		return null;
	}

	/** Puts the created object in the field; a field of another wrapper type gets the view. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void bind(Object target, Field field, Object created) throws Exception {
		if (field == null)
			return;
		Object current = field.get(target);
		if (field.getType().isInstance(created)) {
			field.set(target, created);
		} else if (AbsObjectWrapper.class.isAssignableFrom(field.getType()) && created instanceof AbsObjectWrapper) {
			AbsObjectWrapper w = current != null ? (AbsObjectWrapper) current : (AbsObjectWrapper) field.getType().newInstance();
			w.setObject(((AbsObjectWrapper) created).getObjectOrNull());
			field.set(target, w);
		}
	}

	private static void applyProps(View v, JSONObject spec) throws Exception {
		if (spec.has("color"))
			v.setBackgroundColor(Color.parseColor(spec.getString("color")));
		if (spec.has("visible"))
			v.setVisibility(spec.getBoolean("visible") ? View.VISIBLE : View.GONE);
		if (!(v instanceof TextView))
			return;
		TextView t = (TextView) v;
		if (spec.has("text"))
			t.setText(spec.getString("text"));
		if (spec.has("hint"))
			t.setHint(spec.getString("hint"));
		if (spec.has("textSize"))
			t.setTextSize((float) spec.getDouble("textSize"));
		if (spec.has("textColor"))
			t.setTextColor(Color.parseColor(spec.getString("textColor")));
		if (spec.has("typeface"))
			t.setTypeface(typeface(spec.getString("typeface")));
		if (spec.has("gravity"))
			t.setGravity(gravity(spec.getString("gravity")));
	}

	private static Typeface typeface(String name) {
		if (name.equals("FONTAWESOME"))
			return TypefaceWrapper.getFONTAWESOME();
		if (name.equals("MATERIALICONS"))
			return TypefaceWrapper.getMATERIALICONS();
		if (name.equals("DEFAULT_BOLD"))
			return Typeface.DEFAULT_BOLD;
		return Typeface.DEFAULT;
	}

	/** "center", "left|center_vertical", ... */
	private static int gravity(String s) {
		int g = 0;
		for (String p : s.toLowerCase(BA.cul).split("\\|")) {
			p = p.trim();
			g |= p.equals("center") ? Gravity.CENTER : p.equals("center_vertical") ? Gravity.CENTER_VERTICAL
					: p.equals("center_horizontal") ? Gravity.CENTER_HORIZONTAL : p.equals("left") ? Gravity.LEFT
					: p.equals("right") ? Gravity.RIGHT : p.equals("top") ? Gravity.TOP : p.equals("bottom") ? Gravity.BOTTOM
					: p.equals("fill") ? Gravity.FILL : 0;
		}
		return g;
	}

	private static void runScript(Object target, String layout, LinkedHashMap<String, ViewWrapperAndAnchor> views,
			int width, int height, float density) throws Exception {
		Class<?> script;
		try {
			script = Class.forName(target.getClass().getPackage().getName() + ".designerscripts.LS_" + layout, true,
					target.getClass().getClassLoader());
		} catch (ClassNotFoundException e) {
			return;
		}
		try {
			script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
					.invoke(null, views, width, height, density);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}

	/**
	 * Library views (Common.DesignerCustomView): _initialize then DesignerCreateView(base, label, props).
	 * Class modules: _initialize(ba, callback, eventName) then _designercreateview(base view, label, props).
	 * The callback is the class instance, or the module class for an activity.
	 */
	private static void createCustomView(BA ba, Object target, JSONObject spec, PanelWrapper base) throws Exception {
		String name = spec.getString("name").toLowerCase(BA.cul);
		String type = spec.getString("customType");
		Class<?> cls = Class.forName(type.contains(".") ? type : target.getClass().getPackage().getName() + "." + type, true,
				target.getClass().getClassLoader());
		Field field = field(target, name);
		Object current = field == null ? null : field.get(target);
		Object view = cls.isInstance(current) ? current : cls.newInstance();
		Object callback = ba.eventsTarget != null ? ba.eventsTarget : target.getClass();
		LabelWrapper lbl = new LabelWrapper();
		lbl.Initialize(ba, "");
		applyProps(lbl.getObject(), spec);
		Map props = new Map();
		props.Initialize();
		try {
			if (view instanceof Common.DesignerCustomView) {
				((Common.DesignerCustomView) view)._initialize(ba, callback, name);
				((Common.DesignerCustomView) view).DesignerCreateView(base, lbl, props);
			} else {
				method(cls, "_initialize").invoke(view, ba, callback, name);
				method(cls, "_designercreateview").invoke(view, base.getObject(), lbl, props);
			}
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
		bind(target, field, view);
	}

	private static Method method(Class<?> cls, String name) throws NoSuchMethodException {
		for (Method m : cls.getMethods())
			if (m.getName().equals(name) && m.getParameterTypes().length == 3)
				return m;
		throw new NoSuchMethodException(cls.getName() + "." + name);
	}
}
