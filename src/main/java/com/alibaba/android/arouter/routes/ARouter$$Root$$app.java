package com.alibaba.android.arouter.routes;
/* The Root class ARouter's compiler would generate: maps the group "activity" to the checked-in group class. */
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;
public class ARouter$$Root$$app implements IRouteRoot {
  @Override public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) { routes.put("activity", ARouter$$Group$$activity.class); }
}
