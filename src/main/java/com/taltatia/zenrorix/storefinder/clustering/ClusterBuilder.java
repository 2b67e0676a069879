/*
 * Contract for feeding items in one at a time and then collecting the resulting clusters.
 */
package com.taltatia.zenrorix.storefinder.clustering;

import java.util.List;

interface ClusterBuilder<S extends ClusterItem> {

    void cluster(S item);

    List<Cluster<S>> build();

}
