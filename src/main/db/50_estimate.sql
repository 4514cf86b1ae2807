-- SalesAppDb.sqlite, estimates and single-split combination. The rows are SAMPLES for running the
-- app and its tests: few, plain, and not real product, price or specification data.

-- The estimate price table, in the column order EstimatingData.setData reads. TYPE is "Idu", "Odu",
-- "Indivisual Controller", "Central Controller", "Other Controller", "Installation cost" or
-- "Unit load". PRODUCT is the product group, or for installation costs the pipe size / unit kind
-- that getInstallWon matches; VOLUME is the capacity in kW that getWon matches. PRICE is in won,
-- for a unit load in W per square metre.
CREATE TABLE Estimate (IDX INTEGER PRIMARY KEY, TYPE TEXT, MODEL TEXT, PRODUCT TEXT, VOLUME TEXT, PRICE TEXT);
INSERT INTO Estimate (TYPE, MODEL, PRODUCT, VOLUME, PRICE) VALUES
 ('Unit load', 'Living room', '', '', '150'),
 ('Unit load', 'Bedroom', '', '', '120'),
 ('Unit load', 'Office', '', '', '180'),
 ('Unit load', 'Shop', '', '', '230'),
 ('Idu', 'SW-28', 'Wall mounted', '2.8', '450000'),
 ('Idu', 'SW-36', 'Wall mounted', '3.6', '520000'),
 ('Idu', 'SC-56', 'Cassette', '5.6', '780000'),
 ('Idu', 'SC-71', 'Cassette', '7.1', '850000'),
 ('Idu', 'SD-56', 'Duct', '5.6', '700000'),
 ('Idu', 'SD-90', 'Duct', '9.0', '950000'),
 ('Odu', 'SM-100', 'Multi V', '10.0', '1800000'),
 ('Odu', 'SM-140', 'Multi V', '14.0', '2300000'),
 ('Odu', 'SM-224', 'Multi V', '22.4', '3400000'),
 ('Odu', 'SS-71', 'Single', '7.1', '1200000'),
 ('Indivisual Controller', 'RC-100', 'Wired remote controller', '', '60000'),
 ('Indivisual Controller', 'RC-200', 'Touch wired remote controller', '', '120000'),
 ('Central Controller', 'CC-64', 'Central controller, 64 units', '', '900000'),
 ('Central Controller', 'CC-256', 'Central controller, 256 units', '', '2000000'),
 ('Other Controller', 'GW-01', 'Building gateway', '', '1500000'),
 ('Other Controller', 'WF-01', 'Wi-Fi module', '', '50000'),
 ('Installation cost', 'Indoor unit installation fee', 'Wall mounted', '', '100000'),
 ('Installation cost', 'Indoor unit installation fee', 'Cassette', '', '150000'),
 ('Installation cost', 'Indoor unit installation fee', 'Duct', '', '180000'),
 ('Installation cost', 'Outdoor unit installation fee', 'Multi V', '', '300000'),
 ('Installation cost', 'Outdoor unit installation fee', 'Single', '', '150000'),
 ('Installation cost', 'Refrigerant piping installation cost', '6.35/9.52 per m', '', '20000'),
 ('Installation cost', 'Refrigerant piping installation cost', '9.52/15.88 per m', '', '25000'),
 ('Installation cost', 'Duct installation fee', 'per m', '', '20000'),
 ('Installation cost', 'Drain pipe installation cost', 'per m', '', '8000'),
 ('Installation cost', 'Communication line installation fee', 'per m', '', '3000');

-- Single-split combinations: one row per outdoor unit of an indoor type, capacity and line-up, in
-- the column order SingleCombinationData.setData reads. IDU_Type holds Single.IDU_TYPE_DATABASES;
-- ODU_Model holds the codes Single.getOduImage knows (UUD1 / UUD3: one and three phase).
CREATE TABLE SingleCombination (IDU_Type TEXT, Capacity TEXT, Line_Up TEXT, ODU_Model TEXT, IDU_Model TEXT,
 Power_Supply TEXT, Capacity_Cooling TEXT, Capacity_Heating TEXT, Power_Input_Cooling TEXT, Power_Input_Heating TEXT,
 SEER_SCOP TEXT, Seasonal_Energy_Cooling TEXT, Seasonal_Energy_Heating TEXT, IDU_Sound_Cooling TEXT,
 IDU_Sound_Heating TEXT, ODU_Sound_Cooling TEXT, ODU_Sound_Heating TEXT, Max_Pipe_Length TEXT, Op_Temp_Cooling TEXT,
 Op_Temp_Heating TEXT);
INSERT INTO SingleCombination VALUES
 ('Wall_Mounted', '2.5 kW', 'Standard', 'UUA1', 'WM-25S', '1 phase, 220-240 V, 50 Hz', '2.5 kW', '3.2 kW', '0.68 kW', '0.85 kW', '6.1 / 4.0', 'A++', 'A+', '31 dB(A)', '33 dB(A)', '47 dB(A)', '49 dB(A)', '15 m', '-10 ~ 48 °C', '-15 ~ 24 °C'),
 ('Wall_Mounted', '2.5 kW', 'Premium', 'UUA1', 'WM-25P', '1 phase, 220-240 V, 50 Hz', '2.5 kW', '3.3 kW', '0.58 kW', '0.78 kW', '7.0 / 4.6', 'A++', 'A++', '27 dB(A)', '29 dB(A)', '45 dB(A)', '47 dB(A)', '15 m', '-10 ~ 48 °C', '-20 ~ 24 °C'),
 ('Wall_Mounted', '3.5 kW', 'Standard', 'UUA1', 'WM-35S', '1 phase, 220-240 V, 50 Hz', '3.5 kW', '4.0 kW', '1.02 kW', '1.10 kW', '6.0 / 4.0', 'A++', 'A+', '33 dB(A)', '35 dB(A)', '48 dB(A)', '50 dB(A)', '15 m', '-10 ~ 48 °C', '-15 ~ 24 °C'),
 ('Wall_Mounted', '5.0 kW', 'Standard', 'UUB1', 'WM-50S', '1 phase, 220-240 V, 50 Hz', '5.0 kW', '5.8 kW', '1.55 kW', '1.60 kW', '5.8 / 3.9', 'A+', 'A', '38 dB(A)', '40 dB(A)', '51 dB(A)', '53 dB(A)', '20 m', '-10 ~ 48 °C', '-15 ~ 24 °C'),
 ('Console', '2.5 kW', 'Standard', 'UUA1', 'CS-25S', '1 phase, 220-240 V, 50 Hz', '2.5 kW', '3.2 kW', '0.70 kW', '0.88 kW', '5.9 / 3.9', 'A+', 'A', '32 dB(A)', '34 dB(A)', '47 dB(A)', '49 dB(A)', '15 m', '-10 ~ 48 °C', '-15 ~ 24 °C'),
 ('Console', '3.5 kW', 'Standard', 'UUA1', 'CS-35S', '1 phase, 220-240 V, 50 Hz', '3.5 kW', '4.0 kW', '1.05 kW', '1.12 kW', '5.8 / 3.9', 'A+', 'A', '35 dB(A)', '37 dB(A)', '48 dB(A)', '50 dB(A)', '15 m', '-10 ~ 48 °C', '-15 ~ 24 °C'),
 ('Duct_Low_Static', '2.5 kW', 'Standard', 'UUA1', 'DL-25S', '1 phase, 220-240 V, 50 Hz', '2.5 kW', '3.2 kW', '0.75 kW', '0.90 kW', '5.6 / 3.8', 'A+', 'A', '29 dB(A)', '31 dB(A)', '47 dB(A)', '49 dB(A)', '15 m', '-10 ~ 48 °C', '-15 ~ 24 °C'),
 ('Duct_Low_Static', '3.5 kW', 'Standard', 'UUA1', 'DL-35S', '1 phase, 220-240 V, 50 Hz', '3.5 kW', '4.0 kW', '1.08 kW', '1.15 kW', '5.6 / 3.8', 'A+', 'A', '31 dB(A)', '33 dB(A)', '48 dB(A)', '50 dB(A)', '15 m', '-10 ~ 48 °C', '-15 ~ 24 °C'),
 ('Duct_Low_Static', '5.0 kW', 'Standard', 'UUB1', 'DL-50S', '1 phase, 220-240 V, 50 Hz', '5.0 kW', '5.8 kW', '1.60 kW', '1.65 kW', '5.5 / 3.8', 'A', 'A', '34 dB(A)', '36 dB(A)', '51 dB(A)', '53 dB(A)', '20 m', '-10 ~ 48 °C', '-15 ~ 24 °C'),
 ('Cassette', '3.5 kW', 'Standard', 'UUA1', 'CT-35S', '1 phase, 220-240 V, 50 Hz', '3.5 kW', '4.0 kW', '1.00 kW', '1.08 kW', '6.1 / 4.0', 'A++', 'A+', '30 dB(A)', '32 dB(A)', '48 dB(A)', '50 dB(A)', '15 m', '-10 ~ 48 °C', '-15 ~ 24 °C'),
 ('Cassette', '5.0 kW', 'Standard', 'UUB1', 'CT-50S', '1 phase, 220-240 V, 50 Hz', '5.0 kW', '5.8 kW', '1.50 kW', '1.55 kW', '6.0 / 4.0', 'A++', 'A+', '33 dB(A)', '35 dB(A)', '51 dB(A)', '53 dB(A)', '20 m', '-10 ~ 48 °C', '-15 ~ 24 °C'),
 ('Cassette', '7.1 kW', 'Standard', 'UUC1', 'CT-71S', '1 phase, 220-240 V, 50 Hz', '7.1 kW', '8.0 kW', '2.10 kW', '2.20 kW', '6.0 / 4.0', 'A++', 'A+', '36 dB(A)', '38 dB(A)', '53 dB(A)', '55 dB(A)', '30 m', '-10 ~ 48 °C', '-15 ~ 24 °C'),
 ('Round_Cassette', '7.1 kW', 'Standard', 'UUC1', 'RC-71S', '1 phase, 220-240 V, 50 Hz', '7.1 kW', '8.0 kW', '2.05 kW', '2.15 kW', '6.1 / 4.1', 'A++', 'A+', '35 dB(A)', '37 dB(A)', '53 dB(A)', '55 dB(A)', '30 m', '-10 ~ 48 °C', '-15 ~ 24 °C'),
 ('Round_Cassette', '10.0 kW', 'Standard', 'UUD1', 'RC-100S', '1 phase, 220-240 V, 50 Hz', '10.0 kW', '11.2 kW', '3.10 kW', '3.05 kW', '5.9 / 4.0', 'A+', 'A+', '39 dB(A)', '41 dB(A)', '56 dB(A)', '58 dB(A)', '50 m', '-10 ~ 48 °C', '-15 ~ 24 °C'),
 ('Round_Cassette', '10.0 kW', 'Standard', 'UUD3', 'RC-100S', '3 phase, 380-415 V, 50 Hz', '10.0 kW', '11.2 kW', '3.05 kW', '3.00 kW', '5.9 / 4.0', 'A+', 'A+', '39 dB(A)', '41 dB(A)', '56 dB(A)', '58 dB(A)', '50 m', '-10 ~ 48 °C', '-15 ~ 24 °C'),
 ('Round_Cassette', '14.0 kW', 'Standard', 'UUD3', 'RC-140S', '3 phase, 380-415 V, 50 Hz', '14.0 kW', '16.0 kW', '4.40 kW', '4.50 kW', '5.6 / 3.9', 'A+', 'A', '42 dB(A)', '44 dB(A)', '58 dB(A)', '60 dB(A)', '50 m', '-10 ~ 48 °C', '-15 ~ 24 °C'),
 ('Duct_Mid_Static', '5.0 kW', 'Standard', 'UUB1', 'DM-50S', '1 phase, 220-240 V, 50 Hz', '5.0 kW', '5.8 kW', '1.62 kW', '1.66 kW', '5.5 / 3.8', 'A', 'A', '33 dB(A)', '35 dB(A)', '51 dB(A)', '53 dB(A)', '20 m', '-10 ~ 48 °C', '-15 ~ 24 °C'),
 ('Duct_Mid_Static', '7.1 kW', 'Standard', 'UUC1', 'DM-71S', '1 phase, 220-240 V, 50 Hz', '7.1 kW', '8.0 kW', '2.20 kW', '2.30 kW', '5.6 / 3.8', 'A+', 'A', '35 dB(A)', '37 dB(A)', '53 dB(A)', '55 dB(A)', '30 m', '-10 ~ 48 °C', '-15 ~ 24 °C'),
 ('Duct_Mid_Static', '10.0 kW', 'Standard', 'UUD1', 'DM-100S', '1 phase, 220-240 V, 50 Hz', '10.0 kW', '11.2 kW', '3.20 kW', '3.15 kW', '5.5 / 3.8', 'A', 'A', '38 dB(A)', '40 dB(A)', '56 dB(A)', '58 dB(A)', '50 m', '-10 ~ 48 °C', '-15 ~ 24 °C'),
 ('Duct_Mid_Static', '10.0 kW', 'Standard', 'UUD3', 'DM-100S', '3 phase, 380-415 V, 50 Hz', '10.0 kW', '11.2 kW', '3.15 kW', '3.10 kW', '5.5 / 3.8', 'A', 'A', '38 dB(A)', '40 dB(A)', '56 dB(A)', '58 dB(A)', '50 m', '-10 ~ 48 °C', '-15 ~ 24 °C'),
 ('Duct_Mid_Static', '14.0 kW', 'Standard', 'UUD3', 'DM-140S', '3 phase, 380-415 V, 50 Hz', '14.0 kW', '16.0 kW', '4.50 kW', '4.60 kW', '5.4 / 3.8', 'A', 'A', '41 dB(A)', '43 dB(A)', '58 dB(A)', '60 dB(A)', '50 m', '-10 ~ 48 °C', '-15 ~ 24 °C'),
 ('Ceiling_Suspended', '5.0 kW', 'Standard', 'UUB1', 'CL-50S', '1 phase, 220-240 V, 50 Hz', '5.0 kW', '5.8 kW', '1.58 kW', '1.62 kW', '5.7 / 3.9', 'A+', 'A', '36 dB(A)', '38 dB(A)', '51 dB(A)', '53 dB(A)', '20 m', '-10 ~ 48 °C', '-15 ~ 24 °C'),
 ('Ceiling_Suspended', '7.1 kW', 'Standard', 'UUC1', 'CL-71S', '1 phase, 220-240 V, 50 Hz', '7.1 kW', '8.0 kW', '2.15 kW', '2.25 kW', '5.7 / 3.9', 'A+', 'A', '39 dB(A)', '41 dB(A)', '53 dB(A)', '55 dB(A)', '30 m', '-10 ~ 48 °C', '-15 ~ 24 °C'),
 ('Ceiling_Suspended', '10.0 kW', 'Standard', 'UUD1', 'CL-100S', '1 phase, 220-240 V, 50 Hz', '10.0 kW', '11.2 kW', '3.15 kW', '3.10 kW', '5.6 / 3.8', 'A+', 'A', '42 dB(A)', '44 dB(A)', '56 dB(A)', '58 dB(A)', '50 m', '-10 ~ 48 °C', '-15 ~ 24 °C');
