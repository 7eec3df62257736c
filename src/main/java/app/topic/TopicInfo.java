/*
 * Immutable value that describes one topic by taxonomy version, model version and topic code;
 * equality, hashing and text all use those three fields.
 */
package app.topic;

import app.util.Utils;

public final class TopicInfo {
    public final long taxonomyVersion;
    public final long modelVersion;
    public final int topicCode;

    public TopicInfo(long taxonomyVersion, long modelVersion, int topicCode) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    /**
     * Equal only when all three fields match; null or another type gives false.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean result = this == obj;
        if (!result) {
            if (obj instanceof TopicInfo) {
                TopicInfo other = (TopicInfo) obj;
                if (taxonomyVersion != other.taxonomyVersion
                        || modelVersion != other.modelVersion
                        || topicCode != other.topicCode) {
                    result = false;
                } else {
                    result = true;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int by XORing its halves, then the parts are combined with
        // multiplier 31; versions 1 and 2 with code 3 give (1×31 + 2)×31 + 3 = 1026.
        int result = (int) (taxonomyVersion ^ (taxonomyVersion >>> 32));
        return (((result * 31) + ((int) (modelVersion ^ (modelVersion >>> 32)))) * 31) + topicCode;
    }

    @Override
    public final String toString() {
        // Fields appear in the order TaxonomyVersion, ModelVersion, TopicCode, with the Topic {
        // prefix and } suffix passed to Utils helpers.
        String result = Utils.concat2(
                "Topic { ",
                Utils.appendIntString(topicCode, " }",
                        new StringBuilder("TaxonomyVersion=").append(taxonomyVersion).append(", ModelVersion=")
                                .append(modelVersion)
                                .append(", TopicCode=")
                )
        );
        return result;
    }
}
