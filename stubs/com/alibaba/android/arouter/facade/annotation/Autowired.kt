// Stand-in for ARouter's @Autowired (com.alibaba:arouter-annotation): a field filled from the route's extras.
package com.alibaba.android.arouter.facade.annotation

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.BINARY)
annotation class Autowired(val name: String = "")
