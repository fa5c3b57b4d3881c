// Stand-in for ARouter's ISyringe: the generated "<Class>$$ARouter$$Autowired" injectors implement it.
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
