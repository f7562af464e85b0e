package app.banking.model;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

import java.io.Serializable;

/**
 * Reads a Suspended boolean from a JSON object and passes it to setSuspended; a null object skips
 * the read.
 */
class StatusFlags implements Serializable {
		
		@SuppressWarnings("unused")
		void setDescription(String description) {
		}
		
		@SuppressWarnings("unused")
		void setSuspended(boolean suspended) {
			throw null;
		}
		
		StatusFlags(DefaultingJsonObject jsonObject) {
			if (jsonObject != null) {
				setSuspended(jsonObject.getBoolean("Suspended"));
			}
		}
	}
