-- SalesAppDb.sqlite, DIP switch guide: the models, their switch settings with the options of each,
-- and the capacity index of the two AHU capacity models. The rows are SAMPLES for running the app
-- and its tests: plain switch functions made up for it, not real product settings or capacities.

-- One row per model of DipSWSettingModelActivity (IND 1-15). The SWn_COUNT / PCB_SWn_COUNT columns
-- give each switch's number of pins (0: no such switch); the other columns hold each pin's default
-- state, in the order of DipModelData's constructor (PSWn_x are the outdoor PCB's pins).
CREATE TABLE DIP_MODEL (IND INTEGER, MODEL_NAME TEXT,
    SW1_COUNT INTEGER DEFAULT 0, SW2_COUNT INTEGER DEFAULT 0, SW3_COUNT INTEGER DEFAULT 0, SW4_COUNT INTEGER DEFAULT 0,
    PCB_COUNT INTEGER DEFAULT 0, PCB_SW1_COUNT INTEGER DEFAULT 0, PCB_SW2_COUNT INTEGER DEFAULT 0,
    SW1_1 TEXT DEFAULT 'off', SW1_2 TEXT DEFAULT 'off', SW1_3 TEXT DEFAULT 'off', SW1_4 TEXT DEFAULT 'off',
    SW1_5 TEXT DEFAULT 'off', SW1_6 TEXT DEFAULT 'off', SW1_7 TEXT DEFAULT 'off', SW1_8 TEXT DEFAULT 'off',
    SW2_1 TEXT DEFAULT 'off', SW2_2 TEXT DEFAULT 'off', SW2_3 TEXT DEFAULT 'off', SW2_4 TEXT DEFAULT 'off',
    SW2_5 TEXT DEFAULT 'off', SW2_6 TEXT DEFAULT 'off', SW2_7 TEXT DEFAULT 'off', SW2_8 TEXT DEFAULT 'off',
    SW3_1 TEXT DEFAULT 'off', SW3_2 TEXT DEFAULT 'off', SW3_3 TEXT DEFAULT 'off', SW3_4 TEXT DEFAULT 'off',
    SW4_1 TEXT DEFAULT 'off', SW4_2 TEXT DEFAULT 'off', SW4_3 TEXT DEFAULT 'off', SW4_4 TEXT DEFAULT 'off',
    PSW1_1 TEXT DEFAULT 'off', PSW1_2 TEXT DEFAULT 'off', PSW1_3 TEXT DEFAULT 'off', PSW1_4 TEXT DEFAULT 'off',
    PSW1_5 TEXT DEFAULT 'off', PSW1_6 TEXT DEFAULT 'off', PSW1_7 TEXT DEFAULT 'off',
    PSW2_1 TEXT DEFAULT 'off', PSW2_2 TEXT DEFAULT 'off', PSW2_3 TEXT DEFAULT 'off', PSW2_4 TEXT DEFAULT 'off',
    PSW2_5 TEXT DEFAULT 'off', PSW2_6 TEXT DEFAULT 'off', PSW2_7 TEXT DEFAULT 'off');

-- Air-to-water heat pumps: indoor SW1 (8 pins) and SW2 (4), outdoor PCB SW1 (4).
INSERT INTO DIP_MODEL (IND, MODEL_NAME, SW1_COUNT, SW2_COUNT, PCB_COUNT, PCB_SW1_COUNT) VALUES
    (1, 'Hydrosplit Hydro Box (R32)', 8, 4, 1, 4),
    (2, 'Hydrosplit IWT (R32)', 8, 4, 1, 4),
    (3, 'Monobloc (R32)', 8, 4, 1, 4),
    (4, 'Split Hydro Box (R32)', 8, 4, 1, 4),
    (5, 'Split IWT (R32)', 8, 4, 1, 4),
    (6, 'Split High Temp', 8, 4, 1, 4),
    (7, 'Split Hydro Box 410a (R1)', 8, 4, 1, 4);
UPDATE DIP_MODEL SET SW1_6 = 'on' WHERE IND IN (2, 5, 6);
UPDATE DIP_MODEL SET SW1_5 = 'on' WHERE IND = 3;
UPDATE DIP_MODEL SET PSW1_2 = 'on' WHERE IND = 7;

-- AHU kits: SW1-SW4 of 4 pins; SW4 of models 8 and 10 sets the capacity index.
INSERT INTO DIP_MODEL (IND, MODEL_NAME, SW1_COUNT, SW2_COUNT, SW3_COUNT, SW4_COUNT) VALUES
    (8, 'Return Air Temperature Control', 4, 4, 4, 4),
    (9, 'Discharge Air Temperature Control (Main module)', 4, 4, 0, 0),
    (10, 'Discharge Air Temperature Control (Comm. module)', 4, 4, 4, 4);
UPDATE DIP_MODEL SET SW4_2 = 'on', SW4_4 = 'on' WHERE IND = 8;
UPDATE DIP_MODEL SET SW4_1 = 'on' WHERE IND = 10;

-- Hydro kits (2nd generation 11, 12; 4th generation 14, 15) and the HR unit: SW1 (8) and SW2 (4).
-- The HR unit's branch count takes pins 2-4, so its SW1_2 default holds all three states.
INSERT INTO DIP_MODEL (IND, MODEL_NAME, SW1_COUNT, SW2_COUNT) VALUES
    (11, 'For Medium Temperature', 8, 4),
    (12, 'For High Temperature', 8, 4),
    (13, '3rd Gen. (PRHRxx3)', 8, 4),
    (14, 'For Medium Temperature', 8, 4),
    (15, 'For High Temperature', 8, 4);
UPDATE DIP_MODEL SET SW1_3 = 'on' WHERE IND IN (12, 15);
UPDATE DIP_MODEL SET SW1_2 = 'off/off/off' WHERE IND = 13;

-- The settings of each switch, one row per setting in screen order: SW is the pin (or "SWn_a/b"
-- for two pins), DESCRIPTION and OPTIONS the expert screen's function and option list
-- ("Unused": not shown), B_DESCRIPTION and B_OPTIONS the beginner's question and answers ("None":
-- not asked). The DIP_PSW rows are the outdoor PCB's.
CREATE TABLE DIP_SW1 (IND INTEGER, SW TEXT, DESCRIPTION TEXT, OPTIONS TEXT, B_DESCRIPTION TEXT, B_OPTIONS TEXT);
CREATE TABLE DIP_SW2 AS SELECT * FROM DIP_SW1 WHERE 0;
CREATE TABLE DIP_SW3 AS SELECT * FROM DIP_SW1 WHERE 0;
CREATE TABLE DIP_SW4 AS SELECT * FROM DIP_SW1 WHERE 0;
CREATE TABLE DIP_PSW AS SELECT * FROM DIP_SW1 WHERE 0;

-- Option lists by name, in order. An expert list keeps "off" first and "on" second ("on/on"
-- fourth for two pins), since the expert screen picks a default's option by that place.
CREATE TABLE DIP_OPTION (SET_NAME TEXT, ORD INTEGER, NAME TEXT, TYPE TEXT, MEMO TEXT DEFAULT '');
INSERT INTO DIP_OPTION (SET_NAME, ORD, NAME, TYPE, MEMO) VALUES
    ('NO_YES', 0, 'No', 'off', ''), ('NO_YES', 1, 'Yes', 'on', ''),
    ('OFF_ON', 0, 'Off', 'off', ''), ('OFF_ON', 1, 'On', 'on', ''),
    ('ENABLE', 0, 'Disabled', 'off', ''), ('ENABLE', 1, 'Enabled', 'on', ''),
    ('INSTALLED', 0, 'Not installed', 'off', ''), ('INSTALLED', 1, 'Installed', 'on', ''),
    ('MASTER_SLAVE', 0, 'Master', 'off', ''),
    ('MASTER_SLAVE', 1, 'Slave', 'on', 'The other settings follow the master unit'),
    ('HEAT_PUMP', 0, 'Heat pump', 'off', ''), ('HEAT_PUMP', 1, 'Cooling only', 'on', ''),
    ('PUMP', 0, 'Continuous', 'off', ''), ('PUMP', 1, 'Intermittent', 'on', 'The pump stops while the unit is idle'),
    ('HEATING_ONLY', 0, 'Cooling & heating', 'off', ''), ('HEATING_ONLY', 1, 'Heating only', 'on', ''),
    ('AUTO_MANUAL', 0, 'Auto', 'off', ''), ('AUTO_MANUAL', 1, 'Manual', 'on', ''),
    ('HEATER', 0, '0 kW', 'off/off', ''), ('HEATER', 1, '3 kW', 'on/off', ''),
    ('HEATER', 2, '6 kW', 'off/on', ''), ('HEATER', 3, '-', 'on/on', ''),
    ('HEATER_B', 0, 'No backup heater', 'off/off', ''),
    ('HEATER_B', 1, '3 kW backup heater', 'on/off', 'One heater stage'),
    ('HEATER_B', 2, '6 kW backup heater', 'off/on', 'Two heater stages'),
    ('MASTER_SLAVE_HR', 0, 'Master Off', 'off', ''), ('MASTER_SLAVE_HR', 1, 'Slave On', 'on', ''),
    ('BRANCH', 0, '1', 'off/off/off', ''), ('BRANCH', 1, '2', 'off/off/on', ''),
    ('BRANCH', 2, '3', 'off/on/off', ''), ('BRANCH', 3, '4', 'off/on/on', ''),
    ('BRANCH', 4, '5', 'on/off/off', ''), ('BRANCH', 5, '6', 'on/off/on', ''),
    ('BRANCH', 6, '7', 'on/on/off', ''), ('BRANCH', 7, '8', 'on/on/on', '');

-- Air-to-water heat pumps: written for model 1, copied to 2-7.
INSERT INTO DIP_SW1 VALUES
    (1, 'SW1_1', 'Cooling only / heat pump', 'HEAT_PUMP', 'Is the unit for cooling only?', 'NO_YES'),
    (1, 'SW1_2', 'Room thermostat', 'INSTALLED', 'Is a room thermostat installed?', 'NO_YES'),
    (1, 'SW1_3/4', 'Backup heater capacity', 'HEATER', 'Which backup heater is installed?', 'HEATER_B'),
    (1, 'SW1_5', 'Water pump operation', 'PUMP', 'Should the water pump run intermittently?', 'NO_YES'),
    (1, 'SW1_6', 'Domestic hot water tank', 'INSTALLED', 'Is a domestic hot water tank installed?', 'NO_YES'),
    (1, 'SW1_7', 'Solar thermal kit', 'INSTALLED', 'None', NULL),
    (1, 'SW1_8', 'Unused', NULL, 'None', NULL);
INSERT INTO DIP_SW2 VALUES
    (1, 'SW2_1', 'Remote controller role', 'MASTER_SLAVE', 'Is the remote controller the master or a slave?', 'MASTER_SLAVE'),
    (1, 'SW2_2', 'Anti-freezing function', 'ENABLE', 'Is anti-freeze protection needed?', 'NO_YES'),
    (1, 'SW2_3', 'Unused', NULL, 'None', NULL);
INSERT INTO DIP_PSW VALUES
    (1, 'PSW1_1', 'Night quiet operation', 'ENABLE', 'Is night quiet operation needed?', 'NO_YES'),
    (1, 'PSW1_2', 'Snow protection fan', 'ENABLE', 'Is the outdoor unit installed where it snows?', 'NO_YES');

-- AHU kits: written for model 8, copied to 10; model 9 takes SW1 and SW2 only.
INSERT INTO DIP_SW1 VALUES
    (8, 'SW1_1', 'Remote controller role', 'MASTER_SLAVE', 'Is the remote controller the master or a slave?', 'MASTER_SLAVE'),
    (8, 'SW1_2', 'External fan interlock', 'ENABLE', 'Is the AHU fan interlocked with the outdoor unit?', 'NO_YES'),
    (8, 'SW1_3', 'Defrost signal output', 'ENABLE', 'None', NULL);
INSERT INTO DIP_SW2 VALUES
    (8, 'SW2_1', 'Cooling only / heat pump', 'HEAT_PUMP', 'Is the unit for cooling only?', 'NO_YES'),
    (8, 'SW2_2', 'Filter alarm', 'ENABLE', 'None', NULL),
    (8, 'SW2_4', 'Unused', NULL, 'None', NULL);
INSERT INTO DIP_SW3 VALUES
    (8, 'SW3_1', 'Address setting (Auto / Manual)', 'AUTO_MANUAL', 'Is the central control address set by hand?', 'NO_YES');
INSERT INTO DIP_SW4 VALUES
    (8, 'SW4_1', 'Capacity Index Setting (Dip 1)', 'OFF_ON', 'Set the product capacity (DIP 1)', 'OFF_ON'),
    (8, 'SW4_2', 'Capacity Index Setting (Dip 2)', 'OFF_ON', 'Set the product capacity (DIP 2)', 'OFF_ON'),
    (8, 'SW4_3', 'Capacity Index Setting (Dip 3)', 'OFF_ON', 'Set the product capacity (DIP 3)', 'OFF_ON'),
    (8, 'SW4_4', 'Capacity Index Setting (Dip 4)', 'OFF_ON', 'Set the product capacity (DIP 4)', 'OFF_ON');

-- Hydro kits: written for model 11, copied to 12, 14 and 15.
INSERT INTO DIP_SW1 VALUES
    (11, 'SW1_1', 'Master / slave', 'MASTER_SLAVE', 'Is this unit the master or a slave?', 'MASTER_SLAVE'),
    (11, 'SW1_2', 'Water pump operation', 'PUMP', 'Should the water pump run intermittently?', 'NO_YES'),
    (11, 'SW1_3', 'Operation range', 'HEATING_ONLY', 'Is the kit used for heating only?', 'NO_YES'),
    (11, 'SW1_4', 'Room thermostat', 'INSTALLED', 'Is a room thermostat installed?', 'NO_YES'),
    (11, 'SW1_6', 'Unused', NULL, 'None', NULL);
INSERT INTO DIP_SW2 VALUES
    (11, 'SW2_1', 'Anti-freezing function', 'ENABLE', 'Is anti-freeze protection needed?', 'NO_YES');

-- HR unit: the screens read these five settings by their place (0-4).
INSERT INTO DIP_SW1 VALUES
    (13, 'SW1_1', 'Valve control', 'AUTO_MANUAL', 'Is the valve control automatic or manual?', 'AUTO_MANUAL'),
    (13, 'SW1_2', 'Number of connected branches', 'BRANCH', 'What is the number of connected branches?', 'BRANCH'),
    (13, 'SW1_5', 'Master / slave', 'MASTER_SLAVE_HR', 'Is this HR unit the master or a slave?', 'MASTER_SLAVE_HR'),
    (13, 'SW1_6', 'EEPROM factory initialization', 'NO_YES', 'Is EEPROM factory initialization necessary?', 'NO_YES'),
    (13, 'SW1_7', 'Zoning setting', 'NO_YES', 'Is zoning setting necessary?', 'NO_YES');

-- The copies, keeping each model's rows in the template's order.
CREATE TEMP TABLE COPY_TO (FROM_IND INTEGER, TO_IND INTEGER);
INSERT INTO COPY_TO VALUES (1, 2), (1, 3), (1, 4), (1, 5), (1, 6), (1, 7), (8, 10), (11, 12), (11, 14), (11, 15);
INSERT INTO DIP_SW1 SELECT TO_IND, SW, DESCRIPTION, OPTIONS, B_DESCRIPTION, B_OPTIONS FROM DIP_SW1 JOIN COPY_TO ON IND = FROM_IND ORDER BY TO_IND, DIP_SW1.rowid;
INSERT INTO DIP_SW2 SELECT TO_IND, SW, DESCRIPTION, OPTIONS, B_DESCRIPTION, B_OPTIONS FROM DIP_SW2 JOIN COPY_TO ON IND = FROM_IND ORDER BY TO_IND, DIP_SW2.rowid;
INSERT INTO DIP_SW3 SELECT TO_IND, SW, DESCRIPTION, OPTIONS, B_DESCRIPTION, B_OPTIONS FROM DIP_SW3 JOIN COPY_TO ON IND = FROM_IND ORDER BY TO_IND, DIP_SW3.rowid;
INSERT INTO DIP_SW4 SELECT TO_IND, SW, DESCRIPTION, OPTIONS, B_DESCRIPTION, B_OPTIONS FROM DIP_SW4 JOIN COPY_TO ON IND = FROM_IND ORDER BY TO_IND, DIP_SW4.rowid;
INSERT INTO DIP_PSW SELECT TO_IND, SW, DESCRIPTION, OPTIONS, B_DESCRIPTION, B_OPTIONS FROM DIP_PSW JOIN COPY_TO ON IND = FROM_IND ORDER BY TO_IND, DIP_PSW.rowid;
INSERT INTO DIP_SW1 SELECT 9, SW, DESCRIPTION, OPTIONS, B_DESCRIPTION, B_OPTIONS FROM DIP_SW1 WHERE IND = 8 ORDER BY rowid;
INSERT INTO DIP_SW2 SELECT 9, SW, DESCRIPTION, OPTIONS, B_DESCRIPTION, B_OPTIONS FROM DIP_SW2 WHERE IND = 8 ORDER BY rowid;
DROP TABLE COPY_TO;

-- Every setting of a model, whichever switch it is on (the beginner's answer lookup).
CREATE VIEW DIP_SW_ALL AS
    SELECT * FROM DIP_SW1 UNION ALL SELECT * FROM DIP_SW2 UNION ALL SELECT * FROM DIP_SW3
    UNION ALL SELECT * FROM DIP_SW4 UNION ALL SELECT * FROM DIP_PSW;

-- Capacity of the AHU models 8 and 10 by the states of their four SW4 pins.
CREATE TABLE DIP_SW4_MODE (IND INTEGER, SW4_1 TEXT, SW4_2 TEXT, SW4_3 TEXT, SW4_4 TEXT, KBTU TEXT, KW TEXT);
INSERT INTO DIP_SW4_MODE VALUES
    (8, 'off', 'off', 'off', 'off', '18', '5.3'), (8, 'off', 'off', 'off', 'on', '24', '7.0'),
    (8, 'off', 'off', 'on', 'off', '30', '8.8'), (8, 'off', 'off', 'on', 'on', '36', '10.6'),
    (8, 'off', 'on', 'off', 'off', '42', '12.3'), (8, 'off', 'on', 'off', 'on', '48', '14.1'),
    (8, 'off', 'on', 'on', 'off', '54', '15.8'), (8, 'off', 'on', 'on', 'on', '60', '17.6'),
    (8, 'on', 'off', 'off', 'off', '72', '21.1'), (8, 'on', 'off', 'off', 'on', '84', '24.6'),
    (8, 'on', 'off', 'on', 'off', '96', '28.1'), (8, 'on', 'off', 'on', 'on', '108', '31.7'),
    (8, 'on', 'on', 'off', 'off', '120', '35.2'), (8, 'on', 'on', 'off', 'on', '144', '42.2'),
    (8, 'on', 'on', 'on', 'off', '168', '49.2'), (8, 'on', 'on', 'on', 'on', '192', '56.3');
INSERT INTO DIP_SW4_MODE SELECT 10, SW4_1, SW4_2, SW4_3, SW4_4, KBTU * 2, printf('%.1f', KBTU * 2 * 0.2931) FROM DIP_SW4_MODE WHERE IND = 8;
