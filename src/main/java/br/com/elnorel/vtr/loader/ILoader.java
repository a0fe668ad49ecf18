/*
 * A loader contract that pairs a load step with access to the resulting list.
 */
package br.com.elnorel.vtr.loader;

import java.util.List;

public interface ILoader<T> {
    void load();
    List<T> getList();
}
