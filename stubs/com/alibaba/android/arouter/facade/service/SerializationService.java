// Stand-in for ARouter's SerializationService: the provider that turns objects into extras.
package com.alibaba.android.arouter.facade.service;

public interface SerializationService {
}
