/*
 * Lets fastjson keep the full generic type Map<Integer, List<String>> when it rebuilds the saved
 * domain groups from JSON.
 */
package com.quanevan.explorers.util;

import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Map;

class DomainMapTypeReference extends TypeReference<Map<Integer, List<String>>> {
    final DomainSelector selector;

    DomainMapTypeReference(DomainSelector selector) {
        this.selector = selector;
    }
}
