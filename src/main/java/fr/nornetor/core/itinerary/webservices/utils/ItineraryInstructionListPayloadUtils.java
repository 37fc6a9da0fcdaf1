/*
 * Builds the ItineraryInstruction list for one section from a table of string rows, always
 * skipping the first row. Cells 0, 1, 2, 3, 5, 6 and 7 give type, road name, distance to next,
 * road type, geometry index, cardinal direction and an optional semicolon-separated city list.
 * Failed type, road type and direction lookups fall back to fixed defaults. A second pass fills
 * each instruction's distance from the previous one. A last step gives an unnamed arrival the road
 * name before it.
 */
package fr.nornetor.core.itinerary.webservices.utils;

import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionCardinalDirectionUtils;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionRoadTypeUtils;
import fr.nornetor.core.itinerary.utils.ItineraryInstructionTypeUtils;
import fr.nornetor.core.utils.Strings;

import java.util.ArrayList;
import java.util.List;

public class ItineraryInstructionListPayloadUtils {

	public static List<ItineraryInstruction> parse(String[][] instructionsPayload, ItinerarySection section) {
		List<ItineraryInstruction> instructions = new ArrayList<ItineraryInstruction>();

		if (instructionsPayload != null) {
			for (int numInstruction = 1; numInstruction < instructionsPayload.length; numInstruction++) {
				String[] instructionGroup = instructionsPayload[numInstruction];
				ItineraryInstruction instruction = new ItineraryInstruction();
				// Indices restart at 0 for every section: table row 1 becomes instruction 0.
				instruction.index = numInstruction - 1;
				instruction.section = section;
				try {
					// Any exception thrown by the type lookup gives "UNKNOWN" instead of failing
					// the whole list.
					instruction.type = ItineraryInstructionTypeUtils.fromString(instructionGroup[0]);
				} catch (Exception e) {
					instruction.type = "UNKNOWN";
				}
				instruction.roadName = instructionGroup[1];
				// A null cell counts as 0. A non-numeric one throws NumberFormatException out of
				// parse, as does the geometry index below.
				instruction.distanceToNextInstruction = Integer.parseInt(instructionGroup[2] != null ? instructionGroup[2] : "0");
				try { // This can be null
					instruction.roadType = ItineraryInstructionRoadTypeUtils.fromString(instructionGroup[3]);
				} catch (Exception e) {
					instruction.roadType = "NONE";
				}
				// Cell 5 is read outside any try, so a row with fewer than six cells throws. A
				// missing cell 6 is absorbed by the catch below and gives "North".
				instruction.indexInGeometry = Integer.parseInt(instructionGroup[5] != null ? instructionGroup[5] : "0");
				try { // This can be null
					instruction.cardinalDirection = ItineraryInstructionCardinalDirectionUtils.fromString(instructionGroup[6]);
				} catch (Exception e) {
					instruction.cardinalDirection = "North";
				}
				instruction.cityNames = new ArrayList<String>();
				// Cell 7 is optional. A row of seven cells keeps an empty list. Empty pieces, as
				// in "A;;B", are dropped, which leaves A and B.
				if (instructionGroup.length >= 8 && !Strings.isNullOrEmpty(instructionGroup[7])) {
					String[] cityNames = instructionGroup[7].split(";");
					for (String cityName : cityNames) {
						if (!Strings.isNullOrEmpty(cityName)) {
							instruction.cityNames.add(cityName);
						}
					}
				}
				instructions.add(instruction);
			}

			// Compute distance from previous instruction
			for (int numInstruction = 0; numInstruction < instructions.size(); numInstruction++) {
				if (numInstruction == 0) {
					instructions.get(numInstruction).distanceFromPreviousInstruction = 0;
				} else {
					ItineraryInstruction instruction = instructions.get(numInstruction);
					ItineraryInstruction previousInstruction = instructions.get(numInstruction - 1);
					// Example: distances to next of 100, 250 and 0 give distances from previous of
					// 0, 100 and 250.
					instruction.distanceFromPreviousInstruction = previousInstruction.distanceToNextInstruction;
				}
			}

			// If the last instruction has no name we give it the name of the previous one
			if (!instructions.isEmpty()) {
				ItineraryInstruction lastInstruction = instructions.get(instructions.size() - 1);
				// Applies only with at least two instructions and an arrival of type
				// REACHED_YOUR_DESTINATION. A null or empty name then takes the name of the
				// instruction just before.
				if (Strings.isNullOrEmpty(lastInstruction.roadName) && lastInstruction.type.equals("REACHED_YOUR_DESTINATION") && instructions.size() > 1) {
					lastInstruction.roadName = instructions.get(instructions.size() - 2).roadName;
				}
			}
		}

		// A null table returns an empty list, never null.
		return instructions;
	}

}
